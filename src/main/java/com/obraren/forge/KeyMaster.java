/*
 * Keys a list of ints by the String.hashCode of their decimal digits joined with no separator, and
 * validate recomputes that hash and compares; so (1, 23) and (12, 3) give the same key.
 */
package com.obraren.forge;

public class KeyMaster {

    private static String string;

    public static long generate(int... toHash) {
        string = "";
        for (int numbers : toHash) {
            string = string.concat(String.valueOf(numbers));
        }
        return string.hashCode();
    }

    public static boolean validate(long key, int... toCheck) {
        string = "";
        for (int numbers : toCheck) {
            string = string.concat(String.valueOf(numbers));
        }
        return (key == string.hashCode());
    }
}
