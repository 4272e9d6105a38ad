/*
 * Declares image editor callbacks; it does not extend Handler.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.model.ImagedDoc;
import com.dalvefen.calme.view.ImageEditorPanel;

import java.io.File;

public interface ImageEditorHandler
{
   
    /**
     * Receives the dropped file together with the target document and panel.
     */
    public void imageFileDropped(File file, ImagedDoc imagedDoc, ImageEditorPanel imageEditorPanel);
    public void c2imageEditor_CropAreaCreated();
   
}
