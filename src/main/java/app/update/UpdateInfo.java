/*
 * Holds a file name and a URL, exposed through getters with no setters.
 */
package app.update;

public class UpdateInfo {
    private String fileName;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
