/*
 * Two lists of strings: one of includes and one of excludes.
 */
package app.update;

import java.util.List;

public class ResourceList {
    public List<String> includes;
    public List<String> excludes;
}
