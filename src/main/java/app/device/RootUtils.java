/*
 * Reports whether the device shows signs of root by trying three checks in order and stopping at
 * the first hit. The checks are a substring of Build.TAGS, the existence of any of ten fixed file
 * paths, and whether a two-part command runs and prints at least one line. runCommand performs the
 * last check and returns null when the process cannot start.
 */
package app.device;

import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import strings.StringDecoder;

public class RootUtils {

    /**
     * Checks the build tags, a set of file paths and the output of a command.
     */
    public static boolean isRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }

        String[] paths = {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
        try {
            for (String path : paths) {
                // An exception during the file checks abandons the remaining paths but still falls
                // through to the command check instead of deciding the result.
                if (new File(path).exists()) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<String> runCommand = runCommand(new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")});
        // null means the command could not start and an empty list means it printed nothing; both
        // count as not rooted, while any output line counts as rooted.
        if (runCommand == null || runCommand.size() <= 0) {
            return false;
        }
        return true;
    }

    private static ArrayList<String> runCommand(String[] command) {
        Process process;
        ArrayList<String> commandResult = new ArrayList<String>();
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }

        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            // Reads standard output until end of stream, so this blocks until the process closes
            // its output. A read error keeps the lines gathered so far.
            while ((line = bufferedReader.readLine()) != null) {
                commandResult.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The process is destroyed after reading, whether or not it has exited.
        process.destroy();
        return commandResult;
    }
}
