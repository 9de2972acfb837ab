/*
 * Tests share one output buffer: start() builds a Console over it, run() sends command lines and
 * returns what they printed, and file() finds plugin data.
 */
package ifly.playergrave;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the stand-in server in a temporary folder, loading PlayerGrave from its plugin.yml as a server does.
 */
public abstract class ServerTest {
    @TempDir
    protected File root;
    protected Console console;
    final ByteArrayOutputStream output = new ByteArrayOutputStream();

    protected void start() throws Exception {
        // Calling start() again builds a new Console over the same root, so a restart reads back
        // the saved files.
        console = new Console(root, new PrintStream(output, true));
        console.server.load(getClass().getClassLoader());
        console.server.start();
    }

    protected String run(String... lines) {
        // Reset first so the result holds only these lines' output.
        output.reset();
        for (String line : lines)
            console.run(line);
        return output.toString();
    }

    protected File file(String path) {
        return new File(root, "plugins/" + path);
    }

    protected String read(String path) throws IOException {
        return Files.readString(file(path).toPath());
    }
}
