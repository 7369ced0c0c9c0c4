/*
 * A key and a value, both strings, held in public fields.
 */
package app.update;

public class PairInfo {
    public String key;
    public String value;
}
