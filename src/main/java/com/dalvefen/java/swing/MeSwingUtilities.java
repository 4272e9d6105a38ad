/*
 * Static helpers for Swing desktop code: they remove registered listeners from windows and common
 * components, paint text into a rectangle of a Graphics2D, place windows relative to the screen,
 * copy and rescale BufferedImages, and compute rectangles that keep an aspect ratio. The class
 * holds no state, so every method works only on its arguments and on the default Toolkit. Most
 * text drawing hands a throwaway JLabel or JTextArea to SwingUtilities.paintComponent; the
 * rotating drawLabel transforms the Graphics2D and then delegates to the plain drawLabel, while
 * drawCellText and drawCellText2 lay out glyphs directly with TextLayout. The fitting methods
 * share one rule: compare width-to-height ratios and let the side that binds first set the scale,
 * and scaleToFit passes the size it computes on to getScaledImage.
 */
package com.dalvefen.java.swing;

import com.dalvefen.java.util.DebugMe;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

/**
 * Every member is static, so callers never need an instance.
 */
public class MeSwingUtilities {
    
    /**
     * Removes every listener returned by getWindowListeners; a null window is ignored.
     */
    public static void detachWindowListeners(Window window) {
        if (window != null) {
            // AWT returns a fresh array here, so removing listeners inside the loop does not
            // disturb the iteration.
            WindowListener [] wl = window.getWindowListeners();
            for (WindowListener l:wl)
                window.removeWindowListener(l);
        }
    }
    
    /**
     * Removes mouse, component and property-change listeners only; mouse-motion, key and focus
     * listeners stay attached. A null component is ignored. The component-specific detach methods
     * below call this first and then remove their own listener kinds.
     */
    public static void detachJComponentListeners(JComponent jComponent) {
        if (jComponent != null) {
            // All three arrays are fetched before any removal, so each loop walks a fixed
            // snapshot.
            MouseListener [] ml = jComponent.getMouseListeners();
            ComponentListener [] cl = jComponent.getComponentListeners();
            PropertyChangeListener [] pcl = jComponent.getPropertyChangeListeners();
            for (MouseListener m:ml)
                jComponent.removeMouseListener(m);
            for (ComponentListener c:cl)
                jComponent.removeComponentListener(c);
            for (PropertyChangeListener p:pcl)
                jComponent.removePropertyChangeListener(p);
        }
    }
    
    /**
     * Clears the base JComponent listeners first, then the button's action, item and change
     * listeners.
     */
    public static void detachButtonListeners(AbstractButton jbutton) {
        if (jbutton != null) {
            detachJComponentListeners(jbutton);
            ActionListener [] al = jbutton.getActionListeners();
            ItemListener [] il = jbutton.getItemListeners();
            ChangeListener [] chl = jbutton.getChangeListeners();
            for (ActionListener a:al)
                jbutton.removeActionListener(a);
            for (ItemListener i:il)
                jbutton.removeItemListener(i);
            for (ChangeListener ch:chl)
                jbutton.removeChangeListener(ch);
        }
    }
    
    /**
     * Same pattern for combo boxes: base listeners, then action and item listeners; change
     * listeners are not touched.
     */
    public static void detachJComboBoxListeners(JComboBox combo) {
        if (combo != null) {
            detachJComponentListeners(combo);
            ActionListener [] al = combo.getActionListeners();
            ItemListener [] il = combo.getItemListeners();
            for (ActionListener a:al)
                combo.removeActionListener(a);
            for (ItemListener i:il)
                combo.removeItemListener(i);
        }
    }
    
    /**
     * Spinner: base listeners plus its change listeners, which carry value changes.
     */
    public static void detachJSpinnerListeners(JSpinner jSpinner) {
        if (jSpinner != null) {
            detachJComponentListeners(jSpinner);
            ChangeListener [] chl = jSpinner.getChangeListeners();
            for (ChangeListener ch:chl)
                jSpinner.removeChangeListener(ch);
        }
    }
    
    /**
     * JCheckBox is an AbstractButton, so this removes the same listener kinds as
     * detachButtonListeners.
     */
    public static void detachJCheckBoxListeners(JCheckBox jCheckBox) {
        if (jCheckBox != null) {
            detachJComponentListeners(jCheckBox);
            ActionListener [] al = jCheckBox.getActionListeners();
            ItemListener [] il = jCheckBox.getItemListeners();
            ChangeListener [] chl = jCheckBox.getChangeListeners();
            for (ActionListener a:al)
                jCheckBox.removeActionListener(a);
            for (ItemListener i:il)
                jCheckBox.removeItemListener(i);
            for (ChangeListener ch:chl)
                jCheckBox.removeChangeListener(ch);
        }
    }
    
    /**
     * Slider: base listeners plus its change listeners.
     */
    public static void detachJSliderListeners(JSlider jSlider) {
        if (jSlider != null) {
            detachJComponentListeners(jSlider);
            ChangeListener [] chl = jSlider.getChangeListeners();
            for (ChangeListener ch:chl)
                jSlider.removeChangeListener(ch);
        }
    }
    
    /**
    * Draws an HTML label into a Graphics2D at the position and size defined by the cell rectangle
    * @param g The Graphics2D to draw the label
    * @param cell The rectangle that defines the size and position
    * @param text The content of the HTML label. Without <HTML> tags!
    * @param font The Font to use for the HTML label. If null the Font from g will be used
    * @param fontsize The font size to use. If not greater than 0 the size of font is kept
    * @param foreGround The Color to use for the label. If null the Color from g will be used
    * @param backGround The color to fill the cell before painting the text. If null no color will be filled
    * @param horizontalAlign The horizontal alignment of the text
    * @param verticalAlign The vertical alignment of the text
    * @param cont A container to paint the HTML label. If null a new JPanel is used
    */
    public static void drawHTMLLabel(Graphics2D g, Rectangle cell, String text, Font font, float fontsize, Color foreGround, Color backGround, int horizontalAlign, int verticalAlign, Container cont) {
        // With a null g or cell nothing is drawn and no rendering hint is changed.
        if ((g==null) || (cell==null))
            return;
        // The caller's antialiasing setting is saved so it can be put back after painting.
        Object antialiasHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
             
        // paintComponent needs a parent container for its temporary renderer pane; a new JPanel
        // serves when the caller gives none.
        if (cont==null)
            cont=new JPanel();
        // Wrapping in html tags makes JLabel render the text as HTML; a null text becomes an empty
        // label with no tags.
        if (text==null)
            text="";
         else
            text="<html>"+text+"</html>";
        
        if (font==null)
            font=g.getFont();
        if (foreGround==null)
            foreGround=g.getColor();
        
        JLabel jLabel = new JLabel(text, horizontalAlign);
        jLabel.setVerticalAlignment(verticalAlign);
        
        Font nFont;
        // For example, fontsize 14 derives a 14-point font, while 0 or a negative value keeps the
        // font's own size.
        if (fontsize>0)
            nFont=font.deriveFont(fontsize);
            else nFont=font;
        jLabel.setFont(nFont);
        jLabel.setForeground(foreGround);
        // A JLabel only fills its background when opaque, so the colour appears only with opacity
        // on.
        if (backGround!=null) {
            jLabel.setOpaque(true);
            jLabel.setBackground(backGround);
        } else
            jLabel.setOpaque(false);
        // Paints the label at the cell's position and size without adding it to a visible
        // hierarchy; the label is sized to the cell, so both alignments act within the cell.
        SwingUtilities.paintComponent(g, jLabel, cont, cell);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
    }
    
    /**
     * Like drawHTMLLabel but with a JTextArea, so plain text can run over several lines inside the
     * cell width; lineWrap turns wrapping on and wrapStyle picks word boundaries over character
     * boundaries. No HTML tags are added.
     */
    public static void drawTextArea(Graphics2D g, Rectangle cell, String text, Font font, float fontsize, Color foreGround, Color backGround, boolean lineWrap, boolean wrapStyle, Container cont) {
        if ((g==null) || (cell==null))
            return;
        Object antialiasHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        if (cont==null) cont=new JPanel();
        if (text==null) text="";
        if (font==null) font=g.getFont();
        if (foreGround==null) foreGround=g.getColor();
        
        JTextArea jTextArea= new JTextArea(text);
        jTextArea.setLineWrap(lineWrap);
        jTextArea.setWrapStyleWord(wrapStyle);
       
        Font nFont;
        // Same size rule as drawHTMLLabel: only a positive fontsize replaces the font's size.
        if (fontsize>0)
            nFont=font.deriveFont(fontsize);
            else nFont=font;
        jTextArea.setFont(nFont);
        jTextArea.setForeground(foreGround);
        if (backGround!=null) {
            jTextArea.setOpaque(true);
            jTextArea.setBackground(backGround);
        } else
            jTextArea.setOpaque(false);
        
        // The text area is laid out to the cell bounds, so wrapping happens at the cell's width.
        SwingUtilities.paintComponent(g, jTextArea, cont, cell);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
    }
    
    /**
     * Paints a label like the method without direction, but rotated.
     * Direction 3 turns the label a quarter turn clockwise, direction 7 a quarter turn counter-clockwise,
     * any other value paints it unrotated.
     */
    public static void drawLabel(Graphics2D g, Rectangle cell, String text, Font font, double fontsize, Color foreGround, Color backGround, int horizontalAlign, int verticalAlign, Container cont, int direction) {
        // A null g or cell returns before the transform is saved or changed.
        if ((g==null) || (cell==null)) return;
        // The original transform is restored at the end, so the rotation never carries over into
        // later drawing on g.
        AffineTransform oT = g.getTransform();
        Rectangle nCell;
        AffineTransform nT;
        switch(direction)
        {
            // Trace for a cell (x,y,W,H): nCell is (x,y,H,W); shifting up by W and then turning
            // clockwise about (x,y) sends nCell's corner (x,y) to (x+W,y) and its far corner
            // (x+H,y+W) to (x,y+H), so the rotated label covers exactly the original cell.
            case 3:
                // Width and height swap because after a quarter turn the label's width runs along
                // the cell's height.
                nCell = new Rectangle(cell.x, cell.y, cell.height, cell.width);
                nT = AffineTransform.getQuadrantRotateInstance(1, nCell.x, nCell.y);
                nT.translate(0,-nCell.height);
                g.transform(nT);
                drawLabel(g, nCell, text, font, fontsize, foreGround, backGround, horizontalAlign, verticalAlign, cont);
                break;
        // Counter-clockwise case: shifting left by H first sends nCell's (x,y) to (x,y+H) and
        // (x+H,y+W) to (x+W,y), so the label again fills the original cell, reading from bottom to
        // top.
        case 7:
            nCell = new Rectangle(cell.x, cell.y, cell.height, cell.width);
            nT = AffineTransform.getQuadrantRotateInstance(-1, nCell.x, nCell.y);
            nT.translate(-nCell.width,0);
            g.transform(nT);
            drawLabel(g, nCell, text, font, fontsize, foreGround, backGround, horizontalAlign, verticalAlign, cont);
            break;
        default: 
            // Any other direction paints unrotated; the transform restore below then simply puts
            // back the same transform.
            drawLabel(g, cell, text, font, fontsize, foreGround, backGround, horizontalAlign, verticalAlign, cont);
        }
        g.setTransform(oT);
    }
    
    /**
     * Paints a simple label into the cell.
     * @param fontsize 0 uses 83% of the cell height, a positive value is the font size,
     * a negative value scales 83% of the cell height by its absolute value
     */
    public static void drawLabel(Graphics2D g, Rectangle cell, String text, Font font, double fontsize, Color foreGround, Color backGround, int horizontalAlign, int verticalAlign, Container cont) {
        // A null g or cell returns before any hint is changed.
        if ((g==null) || (cell==null))
            return;
        // Saved so the caller's antialiasing setting can be restored after painting.
        Object antialiasHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        if (cont==null)
            cont=new JPanel();
        if (text==null)
            text="";
        if (font==null)
            font=g.getFont();
        if (foreGround==null)
            foreGround=g.getColor();
        
        // Horizontal alignment goes in through the constructor; vertical alignment is set
        // separately below.
        JLabel jLabel = new JLabel(text, horizontalAlign);
        
        Font _font;
        // Worked sizes for a cell 20 high: fontsize 0 gives 16.6, -0.5 gives 20 × 0.83 × 0.5 =
        // 8.3, and 12 gives 12. Math.abs keeps the size positive for a rectangle with negative
        // height.
        if (fontsize==0)
            _font=font.deriveFont((float) (Math.abs(cell.getHeight())* /*83%*/ 0.83));
        else if (fontsize>0)
            _font=font.deriveFont((float) fontsize);
        else
            _font=font.deriveFont((float)(Math.abs(cell.getHeight()) * 0.83 * (Math.abs(fontsize))));
        jLabel.setFont(_font);
        jLabel.setVerticalAlignment(verticalAlign);
        jLabel.setForeground(foreGround);
        // Unlike drawHTMLLabel, a null backGround leaves the label's opacity at its default
        // instead of setting it to false.
        if (backGround!=null) {
            jLabel.setOpaque(true);
            jLabel.setBackground(backGround);
        }
        // Painted through a renderer pane attached to cont, with the label sized to cell.
        SwingUtilities.paintComponent(g, jLabel, cont, cell);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
    }  

    /**
     * Convenience form: g's current font and colour, a size of 83% of the cell height (fontsize
     * 0), no background, left-aligned and vertically centred. The null check comes first so
     * g.getFont is never called on a null g.
     */
    public static void drawLabel(Graphics2D g, Rectangle cell, String text, Container cont) {
        if ((g==null) || (cell==null)) return;
        drawLabel(g, cell, text, g.getFont(), 0, g.getColor(), null, SwingUtilities.LEFT, SwingUtilities.CENTER, cont);
    }
    
    /**
     * Example: on a 1920×1080 screen an 800×600 window goes to (560,240). The window's size must
     * already be set, since the position is derived from its current width and height; a window
     * larger than the screen gets negative coordinates.
     */
    public static void centerWindow(Window w) {
        int width = Toolkit.getDefaultToolkit().getScreenSize().width;
        int height = Toolkit.getDefaultToolkit().getScreenSize().height;
        w.setLocation((width - w.getWidth()) / 2, (height - w.getHeight()) / 2);
    }

    /**
    * Sets the size of the window relative to the screen size and centers it on the screen
    * @param w The Window which to resize
    * @param xfactor the relative screen width (eg 0.98 means 98% of the screen width), values above 1 become 0.95
    * @param yfactor the relative screen height like the xfactor, values above 1 become 0.9
    */
    public static void resizeAndCenterWindow(Window w, double xfactor, double yfactor) {
        // Only values above 1 are replaced; exactly 1 and values at or below zero pass through
        // unchanged.
        if (xfactor>1)
            xfactor=0.95;
        if (yfactor>1)
            yfactor=0.9;
        Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
        // For example, a 1920-pixel width with factor 0.8 gives 1536, and the left edge becomes
        // (1920 − 1536) / 2 = 192; the casts truncate fractions.
        int winWidth=(int)(screensize.width*xfactor); int winHeight=(int)(screensize.height*yfactor);
        w.setBounds((screensize.width-winWidth)/2, (screensize.height-winHeight)/2, winWidth, winHeight);
    }

    /**
     * Sets the location of Window #w# relative to the screen size
     * @param w The Window to configure
     * @param xfactorLeft The left position relative to the screen width, values above 1 become 0.95
     * @param yfactorTop The top position relative to the screen height, values above 1 become 0.9
     */
    public static void setRelativeLocation(Window w, double xfactorLeft, double yfactorTop) {
        // Same replacement rule as resizeAndCenterWindow: only values above 1 change.
        if (xfactorLeft>1)
            xfactorLeft=0.95;
        if (yfactorTop>1)
            yfactorTop=0.9;
        Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
        // For example, 0.25 of a 1920-pixel width places the left edge at 480; the window's size
        // is left unchanged.
        int left=(int)(screensize.width*xfactorLeft);
        int top=(int)(screensize.height*yfactorTop);
        
        w.setLocation(left, top);
    }
    
    /**
     * Copies the pixels by drawing them into a new image, so the result owns its own raster.
     * Opaque sources become TYPE_INT_RGB and all others TYPE_INT_ARGB, so alpha survives, but the
     * pixel type can differ from the original's.
     */
    public static BufferedImage cloneImage(BufferedImage original) {
        int width = original.getWidth();
        int height = original.getHeight();
        
        int type = original.getTransparency()==Transparency.OPAQUE?BufferedImage.TYPE_INT_RGB:BufferedImage.TYPE_INT_ARGB;
        BufferedImage clone = new BufferedImage(width,height,type);
 
        Graphics2D g2d = clone.createGraphics();
        // A BufferedImage is fully available in memory, so a single drawImage with no observer
        // copies every pixel.
        g2d.drawImage(original, 0, 0, null);
        g2d.dispose();
        
        return clone;
    }
    
    /**
     * The copy is always TYPE_INT_RGB, and a new image of that type starts all zero, so
     * transparent icon pixels end up black. The size comes from the icon's reported width and
     * height.
     */
    public static BufferedImage cloneImageIcon(ImageIcon original) {
        int width = original.getIconWidth();
        int height = original.getIconHeight();

        BufferedImage clone = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
 
        Graphics2D g2d = clone.createGraphics();
        g2d.drawImage(original.getImage(),0,0,null);
        g2d.dispose();
        
        return clone;
    }
    
    /**
     * Both sides are multiplied and truncated: 101×50 at scale 0.5 becomes 50×25. A scale that
     * truncates a side to 0 or below makes the BufferedImage constructor throw
     * IllegalArgumentException.
     */
    public static BufferedImage scaleImage(BufferedImage original, double scale) {
        int width = (int)(original.getWidth()*scale);
        int height = (int)(original.getHeight()*scale);
        
        int type = original.getTransparency()==Transparency.OPAQUE?BufferedImage.TYPE_INT_RGB:BufferedImage.TYPE_INT_ARGB;
        BufferedImage copy = new BufferedImage(width,height,type);
 
        Graphics2D copyContext = copy.createGraphics();
 
        // Bicubic interpolation smooths the single resampling pass.
        copyContext.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        copyContext.drawImage(original, 0, 0, width, height, null);
        copyContext.dispose();
        
        return copy;
    }

    
    /**
     * Stretches to exactly width × height without keeping the aspect ratio; a null image or a
     * non-positive size returns null instead of throwing.
     */
    public static BufferedImage scaleImage(BufferedImage original, int width, int height) {
        if (original==null)
            return null;
        if ((width<=0) || (height<=0))
            return null;
        int type = original.getTransparency()==Transparency.OPAQUE?BufferedImage.TYPE_INT_RGB:BufferedImage.TYPE_INT_ARGB;
        BufferedImage copy = new BufferedImage(width,height, type );
 
        Graphics2D copyContext = copy.createGraphics();
        copyContext.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        copyContext.drawImage(original, 0, 0, width, height, null);
        copyContext.dispose();
        
        return copy;
    }
    
    /**
     * Accepts any Image but always produces opaque TYPE_INT_RGB, so transparency is lost.
     */
    public static BufferedImage scaleNormalImage(Image original, int width, int height) {
        BufferedImage copy = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

        Graphics2D copyContext = copy.createGraphics();
        copyContext.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        copyContext.drawImage(original, 0, 0, width, height, null);
        copyContext.dispose();
        return copy;
    }
    
    /**
     * In multi-step mode each side shrinks by factor per pass until it is clamped to its target,
     * and a side already at or below its target jumps straight to it. Trace from 1000×800 to
     * 200×200 with factor 0.5: 500×400, then 250×200, then 200×200, three passes. Without
     * multiStep, w and h start at the target and one pass is made.
     */
    @Deprecated
    public static BufferedImage getScaledImage2(BufferedImage img, int targetWidth, int targetHeight, Object hint, boolean multiStep, double factor) {
        int type = (img.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;

        BufferedImage ret = img;
        double w;
        double h;
        if (multiStep) {    // Use multi-step technique: start with original size, then scale down in multiple passes with drawImage() until the target size is reached
            w = img.getWidth();
            h = img.getHeight();
        } else {
            w = targetWidth;
            h = targetHeight;
        }
        
        // The do-while runs at least once, so even an image already at the target size is copied.
        do {
            if (multiStep && (w > targetWidth)) {
                w *= factor;
                if (w < targetWidth) {
                    w = targetWidth;
                }
            } else if (multiStep) {
                w = targetWidth;
            }

            if (multiStep && (h > targetHeight)) {
                h *= factor;
                if (h < targetHeight) {
                    h = targetHeight;
                }
            } else if (multiStep) {
                h = targetHeight;
            }

            // Each pass draws the previous pass's result, not the original.
            BufferedImage tmp = new BufferedImage((int) w, (int) h, type);
            Graphics2D g2 = tmp.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
            g2.drawImage(ret, 0, 0, (int) w, (int) h, null);
            g2.dispose();
            // Progress is printed through DebugMe on every pass.
            DebugMe.print("Still scaling: tw="+targetWidth+" th="+targetHeight);
            DebugMe.print("Still scaling: w="+w+" h="+h);
            ret = tmp;
        
        } while ((w != targetWidth) || (h != targetHeight));
        
        DebugMe.print("Image Scaled!");
        return ret;
    }

    /**
     * Non-positive targets return null. Without multiStep, a single drawImage goes straight to the
     * target size using the caller's interpolation hint.
     */
    public static BufferedImage getScaledImage(BufferedImage img, int targetWidth, int targetHeight, Object hint, boolean multiStep, double factor) {
        int type = (img.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
        if ((targetWidth <= 0) || (targetHeight <= 0)) {
            return null;
        }
        if (!multiStep) {
            BufferedImage scaledImage = new BufferedImage(targetWidth, targetHeight, type);
            Graphics2D g2 = scaledImage.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
            g2.drawImage(img, 0, 0, targetWidth, targetHeight, null);
            g2.dispose();
            return scaledImage;
        } 
        
        {
            /*
             *  start with the original image and scale it in multiple
             *  passes with drawImage() until the target size is reached
             */
            BufferedImage finalImage = img;
            // Both sides shrink together by factor and each is clamped at its target. Trace from
            // 1000×800 to 200×200 with factor 0.5: 500×400, 250×200, 200×200, and the next check
            // returns. If a target is larger than the source, the clamp sets that side to the
            // target in the first pass, so it is enlarged in a single step.
            double w = img.getWidth();
            double h = img.getHeight();
            while (true) {
                // Checked before any scaling, so when img already has the target size the same
                // instance comes back, not a copy.
                if ((w == targetWidth) && (h == targetHeight)) {
                    return finalImage;
                }

                // w and h stay doubles across passes; only the image sizes are truncated, so
                // truncation does not build up from pass to pass.
                w *= factor;
                h *= factor;

                if (w < targetWidth) {
                    w = targetWidth;
                }
                if (h < targetHeight) {
                    h = targetHeight;
                }

                /*
                 * create a new BufferedImage for the scaled image
                 * that needs to be created
                 */
                BufferedImage scaledImage = new BufferedImage((int) w, (int) h, type);
                Graphics2D g2 = scaledImage.createGraphics();

                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);

                // Each pass reads the previous pass's image, spreading the reduction over several
                // smaller interpolation steps.
                g2.drawImage(finalImage, 0, 0, (int) w, (int) h, null);

                g2.dispose();

                finalImage = scaledImage;
            }
        }
    }  
    
    /**
     * Draws the image centred in the panel area, keeping its aspect ratio; the inset is subtracted
     * once from the binding side rather than from each edge. The interpolation hint on g2 is left
     * set to bilinear.
     */
    public static void paintToFit(Graphics2D g2, BufferedImage image, int panelWidth, int panelHeight, boolean onlyBigImages,int inset)
    {
        double panelRatio = (double) panelWidth / panelHeight;
        double imageRatio = (double) image.getWidth() / image.getHeight();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR); 
         
        // With onlyBigImages, an image smaller than the panel minus inset in both dimensions is
        // drawn at its natural size, centred and unscaled.
        if (onlyBigImages && (image.getWidth()<panelWidth-inset) && (image.getHeight()<panelHeight-inset)) {
            g2.drawImage(image,(panelWidth-image.getWidth())/2, (panelHeight-image.getHeight())/2,null);
        } else {
            double newWidth, newHeight;

            // A wider panel ratio means height binds. Example: panel 400×200, image 300×300, inset
            // 10 gives newHeight 190 and newWidth 190, drawn at (105,5).
            if (panelRatio > imageRatio) {
                // When the inset would leave zero or negative height, the full height is used.
                newHeight = (panelHeight-inset>0)?panelHeight-inset:panelHeight;
                newWidth = imageRatio * newHeight;
            } else {
                newWidth = (panelWidth-inset>0)?panelWidth-inset:panelWidth;
                newHeight = newWidth / imageRatio;
            }
        
           // The int cast applies before halving, so the offsets use integer division.
           g2.drawImage(image, (int) (panelWidth - newWidth) / 2, (int) (panelHeight - newHeight) / 2, (int) newWidth, (int) newHeight, null);  
        }
    }
   
    /**
     * Same geometry as paintToFit, but it returns the scaled image and writes its top-left
     * position into upperLeftCorner, which must not be null; the caller draws the image there.
     */
    public static BufferedImage scaleToFit(BufferedImage image,int width, int height, int inset, boolean onlyBigImages, Object hint, boolean multiStep, double factor, Point upperLeftCorner) {
        double panelRatio = (double) width / height;
        double imageRatio = (double) image.getWidth() / image.getHeight();
            // In the small-image case the same image instance is returned and only the corner is
            // set.
            if (onlyBigImages && (image.getWidth()<width-inset) && (image.getHeight()<height-inset)) {
                upperLeftCorner.x=(width-image.getWidth())/2;
                upperLeftCorner.y=(height-image.getHeight())/2;
                return image;
            } else {
                double newHeight;
                double newWidth;
                if (panelRatio > imageRatio) {
                    newHeight = (height-inset>0)?height-inset:height;
                    newWidth = imageRatio * newHeight;
                } else {
                    newWidth = (width-inset>0)?width-inset:width;
                    newHeight = newWidth / imageRatio;
                }
                
                // With the numbers from paintToFit (400×200 area, 190×190 result), the corner
                // becomes (105,5).
                upperLeftCorner.x= (int)((width - newWidth) / 2.);  
                upperLeftCorner.y=(int)((height - newHeight) / 2.);   
            
                // Sizes are truncated to int, and getScaledImage returns null for a size of 0 or
                // less: a 1000×1 image in a 100×100 area with inset 10 gets height 0.09, which
                // truncates to 0.
                BufferedImage destImage = getScaledImage(image, (int)newWidth,  (int)newHeight, hint, multiStep, factor);
                return destImage;
        }
    }
    
    /**
     * Returns a copy of the image scaled with its aspect ratio kept so that it
     * fits into width x height reduced by inset.
     *
     * @param image the image being resized
     * @param width the available width
     * @param height the available height
     * @param inset the margin subtracted from width or height when it leaves a positive size
     */
    public static BufferedImage fitImage(BufferedImage image,int width, int height, int inset) {
        // Always rescales, up or down, in one bicubic pass into a new image. Example: an 800×400
        // image into 300×300 with inset 20 is width-bound, giving 280×140.
        double panelRatio = (double) width / height;
        double imageRatio = (double) image.getWidth() / image.getHeight();
            int newWidth,  newHeight;
            if (panelRatio > imageRatio) {
                newHeight = (height-inset>0)?height-inset:height;
                newWidth = (int)(imageRatio * newHeight);
            } else {
                newWidth = (width-inset>0)?width-inset:width;
                // Truncation can give 0 for a very flat image, and the BufferedImage constructor
                // throws IllegalArgumentException for a zero size.
                newHeight =  (int)(newWidth / imageRatio);
            }  
            
            int type = (image.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
            BufferedImage fittedImage = new BufferedImage(newWidth, newHeight, type);
            Graphics2D g2 = fittedImage.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC); 
            g2.drawImage(image, 0,0, newWidth,newHeight, null);
            g2.dispose();
            
            return fittedImage;
        }
    
    /**
     * Draws one line of text centred in _cell, with a font size proportional to the cell height: a
     * cell 30 high with _relativeHeight 0.5 uses size 15. The transform and colour are restored
     * afterwards.
     */
    public static void drawCellText(Graphics g,Rectangle _cell,String _text,Font _font,Color _foreground, int _align,float _relativeHeight)
    {
        if ((g==null) || (_cell==null) || (_text==null) || (_text.length()==0)) return; 
        Graphics2D g2 = (Graphics2D) g;
        Color previousColor = g2.getColor();
        g2.setColor(_foreground);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        AffineTransform at = new AffineTransform();
        // Translating to the cell origin makes the layout coordinates below relative to the cell.
        at.setToTranslation(_cell.x,_cell.y);
        AffineTransform atBackup = g2.getTransform();
        g2.transform(at);
        // The render context is taken after the transform, so TextLayout measures with the same
        // transform it draws with.
        FontRenderContext frc = g2.getFontRenderContext();
        float fontheight;
            
        fontheight = _cell.height * _relativeHeight;
        Font derivedFont = _font.deriveFont(fontheight);
        TextLayout tl= new TextLayout(_text,derivedFont,frc);
        Rectangle2D bounds = tl.getBounds();
        
        // Centres the visual bounds horizontally: a cell 100 wide and text 60 wide give x = 20.
        double x = (_cell.getWidth() - bounds.getWidth()) / 2;
        // The baseline sits at the bottom of a bounds-high box centred vertically: a cell 30 high
        // with bounds 12 high gives y = 21, and descenders hang below that box.
        double y = (_cell.getHeight() - bounds.getHeight()) / 2 + bounds.getHeight();
        tl.draw(g2, (float)x, (float)y);
        g2.setTransform(atBackup);
        g2.setColor(previousColor);
    }  
    
    /**
     * Double-precision variant that also shrinks the font when the text is too wide and honours
     * _align.
     */
    public static void drawCellText2(Graphics g, Rectangle2D.Double _cell, String _text, Font _font, Color _foreground, int _align, double _relativeHeight) {
        if ((g == null) || (_cell == null) || (_text == null) || (_text.length() == 0)) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g;
        Color previousColor = g2.getColor();
        g2.setColor(_foreground);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        AffineTransform at = new AffineTransform();
        at.setToTranslation(_cell.x, _cell.y);
        AffineTransform atBackup = g2.getTransform();
        g2.transform(at);
        FontRenderContext frc = g2.getFontRenderContext();
        float fontheight;
        Font derivedFont;
        // A _relativeHeight of zero or below uses _font unchanged, with no shrinking.
        if (_relativeHeight>0) {
            fontheight = (float) (_cell.height * _relativeHeight);
            derivedFont = _font.deriveFont(fontheight);
            // shrink the font if the text is wider than the cell
            int totalAdvance = g.getFontMetrics(derivedFont).stringWidth(_text);
            float size = derivedFont.getSize2D();
            // Shrinking assumes width grows linearly with size: a cell 100 wide, size 20 and a
            // measured width of 150 give 20 / 150 × 100 ≈ 13.33.
            if (totalAdvance > (_cell.width))
            {
                float newsize = ((float) size / (float) totalAdvance) * (float)_cell.width;
                derivedFont = _font.deriveFont(newsize);
            }
        }
        else
            derivedFont=_font;
       
        TextLayout tl = new TextLayout(_text, derivedFont, frc);
        Rectangle2D bounds = tl.getBounds();
        double x;
        // RIGHT ends 3 units short of the right edge, LEFT starts at the cell's left edge, and any
        // other value centres.
        if (_align==SwingUtilities.RIGHT)
          x = _cell.getWidth() - bounds.getWidth()-/*padding*/3;
        else if (_align==SwingUtilities.LEFT)
            x=0;
          else x = (_cell.getWidth() - bounds.getWidth()) / 2;
        // Same baseline rule as drawCellText: the baseline sits at the bottom of a bounds-high box
        // centred in the cell.
        double y = (_cell.getHeight() - bounds.getHeight()) / 2 + bounds.getHeight();
        tl.draw(g2, (float) x, (float) y);
        g2.setTransform(atBackup);
        g2.setColor(previousColor);
    }
    
    /**
     * Returns the largest rectangle with the object's aspect ratio that fits inside the container
     * with inset on every side, centred and in the container's coordinates. A null container
     * returns object, and a null object returns container, as the same instances rather than
     * copies.
     */
    public static Rectangle fitToContainer(Rectangle container, Rectangle object, double inset) 
    {
        if (container==null) 
            return object==null?null:object;
        if (object==null)
            return container;
        double containerRatio = container.getWidth()/container.getHeight();
        double objectRatio = object.getWidth()/object.getHeight();
       
        // The inset is dropped entirely when two insets together exceed the width or the height.
        if (inset*2>container.getWidth())
        {
            inset=0;
        }
        if (inset*2>container.getHeight())
            inset=0;
        
        double newHeight, newWidth;
        // Example: container (10,20,200,100), object 50×50, inset 5: ratio 2 > 1, so height binds,
        // giving 90×90 at (65,25).
        if (containerRatio>objectRatio)
        {
            newHeight= container.getHeight()-inset*2;
            newWidth=newHeight*objectRatio;
        } else
        {
            newWidth=container.getWidth()-inset*2;
            newHeight= newWidth / objectRatio;
        }

        double newX=(container.getWidth()-newWidth)/2 + container.getX();
        double newY=(container.getHeight()-newHeight)/2 +container.getY();
        Rectangle newRect=new Rectangle();
        // Rectangle.setRect with doubles stores the integer bounds that enclose the values, so
        // fractional results round outward.
        newRect.setRect(newX, newY, newWidth, newHeight);
        return newRect;
    }
    
    /**
     * Builds rectangles at the origin; setRect first turns the doubles into enclosing integer
     * bounds, so a width of 10.5 becomes 11 before fitting.
     */
    public static Rectangle fitToContainer(double containerWidth, double containerHeight, double objectWidth, double objectHeight, double inset) 
    {
        Rectangle con = new Rectangle();
        Rectangle obj = new Rectangle();
        con.setRect(0,0,containerWidth,containerHeight);
        obj.setRect(0,0,objectWidth,objectHeight);
        return fitToContainer(con,obj,inset);
    }
    
    /**
     * Variant with alignment: the object keeps its own size unless it exceeds the container minus
     * inset in either dimension or enlargeSmallObjects is set; then it is scaled to the container
     * minus inset on both sides. Nulls are handled as in the first overload.
     */
    public static Rectangle fitToContainer(Rectangle container, Rectangle object, int horizontalAlign, int verticalAlign, int inset, boolean enlargeSmallObjects) 
    {
        if (container==null) 
            return object==null?null:object;
        if (object==null)
            return container;
        double containerRatio = container.getWidth()/container.getHeight();
        double objectRatio = object.getWidth()/object.getHeight();
       
        if (inset*2.0>container.getWidth())
            inset=0;
        if (inset*2.0>container.getHeight())
            inset=0;
        
        double newHeight, newWidth;
         
        // The size test subtracts the inset once, while the scaled size below subtracts it twice.
        if (object.getWidth()>container.getWidth()-inset || object.getHeight()>container.getHeight()-inset||enlargeSmallObjects)
            if (containerRatio>objectRatio)
            {
                newHeight= container.getHeight()-inset*2;
                newWidth=newHeight*objectRatio;
            } else
            {
                newWidth=container.getWidth()-inset*2;
                newHeight= newWidth / objectRatio;
            }
        else {
            newWidth = object.getWidth();
            newHeight= object.getHeight();
        }
        
        double newX, newY;
        // LEFT sits inset from the left edge, RIGHT inset from the right edge, and CENTER ignores
        // the inset; any other value is placed like LEFT. Example: container x 0 and width 300,
        // result 100 wide, inset 10 give LEFT 10, RIGHT 190, CENTER 100.
        switch (horizontalAlign) {
            case SwingUtilities.LEFT:
                newX = container.getX() + inset;
                break;
            case SwingUtilities.RIGHT:
                newX = container.getX() + container.getWidth() - newWidth - inset;            
                break;
            case SwingUtilities.CENTER:
                newX=container.getX() + (container.getWidth()-newWidth)/2;
            break;
            default:
                newX = container.getX() + inset;
        }
        
        // Vertical placement follows the same rule: TOP and any unlisted value inset from the top,
        // BOTTOM inset from the bottom, CENTER centred.
        switch (verticalAlign) {
            case SwingUtilities.TOP:
                newY = container.getY() + inset;
                break;
            case SwingUtilities.BOTTOM:
                newY = container.getY() + container.getHeight() - newHeight - inset;            
                break;
            case SwingUtilities.CENTER:
                newY=container.getY() + (container.getHeight()-newHeight)/2;
            break;
            default:
                newY = container.getY() + inset;
        }

        Rectangle result = new Rectangle();
        // setFrame stores the integer bounds that enclose these doubles, rounding outward.
        result.setFrame(newX, newY, newWidth, newHeight);
        return result;
    }
  
        /**
         * Asks the default Toolkit for the screen size in pixels on each call; nothing is cached.
         */
        public static Dimension getScreensize() {
    return Toolkit.getDefaultToolkit().getScreenSize();
  }    
}
