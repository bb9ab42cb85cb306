package com.valrelia.core.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Bugly 辅助
 */
public class BuglyUtils {

    /**
     * The name of the process with this pid, read from /proc; null when it cannot be read.
     */
    public static String getProcessName(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            // the arguments follow the name, each ended by a NUL
            String cmdline = reader.readLine();
            return cmdline == null ? null : cmdline.split("\0")[0].trim();
        } catch (IOException e) {
            return null;
        }
    }
}
