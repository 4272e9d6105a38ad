/*
 * Supplies the dark-design radio button icons: the static block loads seven state images from the
 * radiobuttonC folder once per class load, and each overridden MeAbstractIconSet getter returns
 * the matching static field. Apart from the folder it mirrors RadioButtonSetB, so it needs the
 * same seven file names in its own folder.
 */
package com.dalvefen.calme.view.design;

import com.dalvefen.java.swing.MeAbstractIconSet;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Class for a radio button icon set that has color for a darker design.
 *
 * @see com.dalvefen.java.swing.MeAbstractIconSet
 * @see RadioButtonSetB
 * @see CheckBoxSetC
 */
public class RadioButtonSetC extends MeAbstractIconSet {

    private static Class resourceClass;
    /**
     * The leading slash makes Class.getResource treat it as absolute; e.g. path + "selected.png"
     * becomes /resources/images/iconset/radiobuttonC/selected.png.
     */
    private static final String path = "/resources/images/iconset/radiobuttonC/";
    private static ImageIcon icon;
    private static ImageIcon pressedIcon;
    private static ImageIcon rolloverIcon;
    private static ImageIcon selectedIcon;
    private static ImageIcon rolloverSelectedIcon;
    private static ImageIcon disabledIcon;
    private static ImageIcon disabledSelectedIcon;

    /**
     * static initialization.
     */
    static {
        // Only the static block uses this, as the class that resolves the image paths.
        resourceClass = RadioButtonSetC.class;

        // A missing file gives a null URL, which the ImageIcon constructor rejects with an
        // exception, so the class fails to initialize.
        icon = new ImageIcon(resourceClass.getResource(path + "icon.png"));
        pressedIcon = new ImageIcon(resourceClass.getResource(path + "pressed.png"));
        rolloverIcon = new ImageIcon(resourceClass.getResource(path + "rollover.png"));
        selectedIcon = new ImageIcon(resourceClass.getResource(path + "selected.png"));
        rolloverSelectedIcon = new ImageIcon(resourceClass.getResource(path + "rolloverselected.png"));
        disabledIcon = new ImageIcon(resourceClass.getResource(path + "disabled.png"));
        disabledSelectedIcon = new ImageIcon(resourceClass.getResource(path + "disabledselected.png"));
    }

    /**
     * @return the disabledIcon
     */
    @Override
    public Icon getDisabledIcon() {
        return disabledIcon;
    }

    /**
     * @return the disabledSelectedIcon
     */
    @Override
    public Icon getDisabledSelectedIcon() {
        // Returned for a disabled button that is selected; like the other getters it hands back
        // the shared instance.
        return disabledSelectedIcon;
    }

    /**
     * @return the icon
     */
    @Override
    public Icon getIcon() {
        return icon;
    }

    /**
     * @return the pressedIcon
     */
    @Override
    public Icon getPressedIcon() {
        return pressedIcon;
    }

    /**
     * @return the rolloverIcon
     */
    @Override
    public Icon getRolloverIcon() {
        return rolloverIcon;
    }

    /**
     * @return the rolloverSelectedIcon
     */
    @Override
    public Icon getRolloverSelectedIcon() {
        return rolloverSelectedIcon;
    }

    /**
     * @return the selectedIcon
     */
    @Override
    public Icon getSelectedIcon() {
        return selectedIcon;
    }
}
