package com.dalvefen.java.util;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.BitSet;
import java.util.HashMap;

public class MeUtilities {

    /**
     * Translates a BitSet indexed with one kind of Integer to other BitSet indexed with another kind of Integer
     * with no repeats, according to the specifications given by mapping HashMap, for the bits set to true in the
     * source BitSet.
     *
     * Translates indexes of a BitSet to another BitSet, following the specifications contained in a HashMap given by a
     * client, that indicates for each posible Integer key present in the source BitSet, to which destination Integer
     * index should the key be translated.
     *
     * Each key in the mapping HashMap is an Integer present in the BitSet, that needs to be changed for its value,
     * associated to the key in the map.
     *
     * Null is returned if any of the parameters is null.
     *
     *
     * @param source the BitSet whose set bits and indexes should be translated to another bitSet.
     * @param mapping the HashMap that contains the information about which Integer from source set bits should be
     *                its value in the destination BitSet.
     * @return  the bitSet with the translated "bits set to true".
     */
    public static BitSet translateBitSet(
            final BitSet source,
            final HashMap<Integer, Integer> mapping) {
        if (source == null || mapping == null) {
            return null;
        }
        BitSet resultSet = new BitSet();
        Integer newValue;
        // Only true bits are visited, from lowest to highest index, until nextSetBit returns -1.
        for (int i = source.nextSetBit(0); i >= 0; i = source.nextSetBit(i + 1)) {
            // Unmapped indexes are dropped. Several sources mapped to one value set that bit once,
            // so {1,3} with 1->5 and 3->5 gives {5}.
            newValue = mapping.get(i);
            if (newValue != null) {
                // A negative mapped value makes BitSet.set throw IndexOutOfBoundsException.
                resultSet.set(newValue);
            }
        }
        return resultSet;
    }

    /**
     * Returns a PageFormat with a paper of equal size as the passed in PageFormat but with imageable area set to
     * the whole paper, that is to say, a borderless PageFormat with the same size and orientation
     * than the passed in PageFormat.
     * The obtained PageFormat can be used to print without margins. When you use it to set up a Printerjob
     * for calling the print method for a java.awt.print.Printable object, elements painted inside the Printable
     * will be printed without margins.
     * 
     * @param pf the PageFormat whose paper size and orientation are copied
     * @return A PageFormat equal as the one passed but without margins
     */
    public static PageFormat createBorderlessPageFormat(PageFormat pf) {
        Paper paper = new Paper();
        // Size is in 1/72 inch. It is copied from the portrait paper, so an A4 595x842 stays
        // 595x842 whatever the orientation.
        paper.setSize(pf.getPaper().getWidth(), pf.getPaper().getHeight());
        // A new Paper has default margins, so the imageable area is set to the full sheet from the
        // origin.
        paper.setImageableArea(
                0,
                0,
                pf.getPaper().getWidth(),
                pf.getPaper().getHeight());
        PageFormat paperFormat = new PageFormat();
        paperFormat.setPaper(paper);
        // Orientation is set after the paper because PageFormat swaps the width and height
        // reported for landscape, while the Paper keeps portrait values.
        paperFormat.setOrientation(pf.getOrientation());
        return paperFormat;
    }
}
