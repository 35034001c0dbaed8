/*
 * Checks the command line newInstance starts by making the launch name a shell script that writes
 * each argument on its own line to args.txt, then reading that file. The arguments set in setUp
 * are expected first, followed by the connection flags.
 */
package doc;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * A new instance started through a script that records its arguments.
 */
public class GlobalsNewInstanceTest {

    private final File dir = new File(System.getProperty("user.home"), "launch");
    private final File script = new File(dir, "client.sh");
    private final File out = new File(dir, "args.txt");

    @Before
    public void setUp() throws Exception {
        Globals.reset();
        dir.mkdirs();
        out.delete();
        Files.write(script.toPath(), Arrays.asList("#!/bin/sh",
                "printf '%s\\n' \"$@\" > '" + out + ".tmp' && mv '" + out + ".tmp' '" + out + "'"));
        script.setExecutable(true);
        Globals.setLaunchName(script.getPath());
        Globals.setArgs(new String[] {"-themeName=blue"});
    }

    private List<String> recordedArgs() throws Exception {
        // The new process starts without waiting, so the file is polled 100 times, 100 ms apart
        // (up to 10 s); it is deleted afterwards so the next call waits for a fresh one.
        for (int i = 0; i < 100 && !out.exists(); i++)
            Thread.sleep(100);
        List<String> args = Files.readAllLines(out.toPath());
        out.delete();
        return args;
    }

    @Test
    public void startsTheLocalCommandLine() throws Exception {
        // The Local tab gives connectMode=local and passes lastPath as enginePath.
        Globals.setOptionValue("lastTab", "Local");
        Globals.setOptionValue("lastPath", "/opt/engine");
        Globals.newInstance();
        assertEquals(Arrays.asList("-themeName=blue", "-connectMode=local", "-enginePath=/opt/engine"), recordedArgs());
    }

    @Test
    public void startsTheRemoteCommandLineThroughTheCommandShell() throws Exception {
        // The shell is given as a quoted path followed by -c; the recorded arguments show the
        // script still runs through it.
        Globals.setOptionValue("commandShell", "'/bin/sh' -c");
        Globals.setOptionValue("lastTab", "Remote");
        Globals.setOptionValue("lastUser", "bob");
        Globals.setOptionValue("lastHost", "example.org");
        Globals.setOptionValue("lastPassword", "secret");
        Globals.newInstance();
        // remotePort comes from its default of 8060, and the password is passed in an encoded
        // form, not as it was typed.
        assertEquals(Arrays.asList("-themeName=blue", "-connectMode=remote", "-remoteUser=bob", "-remotePort=8060",
                "-remoteHost=example.org", "-remotePassword=++c2VjcmV0++"), recordedArgs());

        // flags given in the new arguments are not added again
        Globals.newInstance(" -remoteHost=other.org -connectMode=remote");
        // The new arguments replace the original -themeName=blue; remoteHost and connectMode are
        // already among them and are not added again, and the remaining flags follow.
        assertEquals(Arrays.asList("-remoteHost=other.org", "-connectMode=remote", "-remoteUser=bob", "-remotePort=8060",
                "-remotePassword=++c2VjcmV0++"), recordedArgs());
    }
}
