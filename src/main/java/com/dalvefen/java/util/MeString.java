package com.dalvefen.java.util;

public class MeString {

    /**
     * Cuts a {@code String} at, but not including the first occurrence of {@code cutpiece} in it.
     * <p>
     * Gets a substring from the beginning of {@code target} to just before the first occurrence of {@code cutpiece},
     * or returns {@code target} unchanged if {@code cutpiece} does not occur at all.
     * 
     * @param target The string to cut from.
     * @param cutpiece The piece of string at which {@code target} is to be cut.
     * @return A substring from the beggining to just before the first occurrence of {@code cutpiece}.
     */
    public static String cutAt(String target, char cutpiece) {
        // indexOf gives -1 when the char is absent, so only a non-negative index cuts; for example
        // "a.b.c" and '.' give "a".
        int cutindex = target.indexOf(cutpiece);
        if (cutindex >= 0) {
            return target.substring(0, cutindex);
        }
        return target;
    }

    /**
     * Cuts a {@code String} at, but not including the first occurrence of {@code cutpiece} in it.
     * <p>
     * Gets a substring from the beginning of {@code target} to just before the first occurrence of {@code cutpiece},
     * or returns {@code target} unchanged if {@code cutpiece} does not occur at all.
     * 
     * @param target The string to cut from.
     * @param cutpiece The piece of string at which {@code target} is to be cut.
     * @return A substring from the beggining to just before the first occurrence of {@code cutpiece}.
     */
    public static String cutAt(String target, String cutpiece) {
        String newstring = "";
        // An empty cutpiece is found at index 0, so the result is then the empty string.
        int cutindex = target.indexOf(cutpiece);
        if (cutindex >= 0) {
            return target.substring(0, cutindex);
        }
        return target;
    }

    /**
     * Cuts a {@code String} at, but not including the last occurrence of {@code last} in it.
     * <p>
     * Gets a substring from the beginning of {@code target} to just before the last occurrence of {@code last}, or
     * returns {@code target} unchanged if {@code last} does not occur at all.
     * 
     * @param target The string to cut from.
     * @param last The piece of string at which {@code target} is to be cut.
     * @return A substring from the beggining to just before the last occurrence of {@code last}.
     */
    public static String cutAtLast(String target, char last) {
        // For example "a.b.c" and '.' give "a.b", because lastIndexOf picks the final '.'.
        int cutindex = target.lastIndexOf(last);
        if (cutindex >= 0) {
            return target.substring(0, cutindex);
        }
        return target;
    }

    /**
     * Cuts a {@code String} at, but not including the last occurrence of {@code last} in it.
     * <p>
     * Gets a substring from the beginning of {@code target} to just before the last occurrence of {@code last}, or
     * returns {@code target} unchanged if {@code last} does not occur at all.
     * 
     * @param target The string to cut from.
     * @param last The piece of string at which {@code target} is to be cut.
     * @return A substring from the beggining to just before the last occurrence of {@code last}.
     */
    public static String cutAtLast(String target, String last) {
        // An empty last is found at target.length(), so the whole target comes back.
        int cutindex = target.lastIndexOf(last);
        if (cutindex >= 0) {
            return target.substring(0, cutindex);
        }
        return target;
    }

    /**
     * Cuts a {@code String} at and including the last occurrence of {@code cutpiece} in it.
     * <p>
     * Gets a substring from the beginning of {@code target} to just after the last occurrence of {@code cutpiece}, or
     * returns {@code target} unchanged if {@code cutpiece} does not occur at all.
     * 
     * @param target The string to cut from.
     * @param cutpiece The piece of string at which {@code target} is to be cut.
     * @return A substring from the beggining to just after the last occurrence of {@code cutpiece}.
     */
    public static String cutAfterLast(String target, char cutpiece) {
        int cutindex = target.lastIndexOf(cutpiece);
        if (cutindex >= 0) {
            // The +1 keeps the matched char itself, so "a.b.c" and '.' give "a.b.".
            return target.substring(0, cutindex + 1);
        }
        return target;
    }

    /**
     * Cuts a {@code String} at and including the last occurrence of {@code aftercutpiece} in it.
     * <p>
     * Gets a substring from the beginning of {@code target} to just after the last occurrence of
     * {@code aftercutpiece}, or returns {@code target} unchanged if {@code aftercutpiece} does not occur at all.
     * 
     * @param target The string to cut from.
     * @param aftercutpiece The piece of string at which {@code target} is to be cut.
     * @return A substring from the beggining to just after the last occurrence of {@code aftercutpiece}.
     */
    public static String cutAfterLast(String target, String aftercutpiece) {
        int cutindex = target.lastIndexOf(aftercutpiece);
        if (cutindex >= 0) {
            // Adding the piece length keeps the whole match. For example, "x::y::z" and "::" find
            // index 4, end at 6 and give "x::y::".
            return target.substring(0, cutindex + aftercutpiece.length());
        }
        return target;
    }

    /**
     * The same than {@code target.replaceAll(old, newpiece)} without the nasty regex bindings.
     * 
     * @param target The string in which the replacement operation is applied.
     * @param old The string to be replaced. Literal java String, no regex.
     * @param newpiece The string to replace {@code old}. Literal java String, no regex.
     * @return The resulting string, or {@code target} unchanged if there was no replacements.
     */
    public static String replaceAll(String target, String old, String newpiece) {
        final int l = old.length();
        int i = target.indexOf(old);
        // When both strings are equal, every match would be rewritten to itself, so target comes
        // back unchanged.
        if (newpiece.equals(old)) {
            return target;
        }
        // Matches are replaced left to right without overlap, so "aaa" with "aa" and "b" gives
        // "ba". Text inserted by newpiece is skipped, so "aa" with "a" and "aa" gives "aaaa" and
        // ends.
        while (i != -1) {
            target = target.substring(0, i) + newpiece
                    + target.substring(i + l);
            // Continue searching after the inserted piece so it is not replaced again.
            final int from = i + newpiece.length() + (l == 0 ? 1 : 0);
            i = from > target.length() ? -1 : target.indexOf(old, from);
        }
        return target;
    }

    /**
     * Replaces the first occurrence of {@code old} in {@code target} with {@code newpiece}.
     * 
     * @param target The string in which the replacement operation is applied.
     * @param old The string to be replaced. Literal java String, no regex.
     * @param newpiece The string to replace {@code old}. Literal java String, no regex.
     * @return The resulting string, or {@code target} unchanged if there was no replacements.
     */
    public static String replaceFirst(String target, String old, String newpiece) {
        final int l = old.length();
        int i = target.indexOf(old);
        // The early return covers both no match and equal strings, so only one substring split is
        // ever done.
        if (newpiece.equals(old) || i == -1) {
            return target;
        }
        target = target.substring(0, i) + newpiece
                + target.substring(i + l);
        i = target.indexOf(old);
        return target;
    }

}
