package strings;

/**
 * Gives back the strings the app keeps hidden. They are hidden from the reader of this
 * source, so every one of them stays "" here.
 */
public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return "";
    }
}
