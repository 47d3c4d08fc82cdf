package onsite.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.fail;

/**
 * Starts the app under Robolectric against the in-process server and runs a steps file, printing the
 * screen after each step (left out of the default test run):
 * <pre>mvn -q test -Dtest=OnSiteHost -Dsteps=examples/steps.txt</pre>
 * Without a launch/open/login first step, the run begins at the manifest's launcher. Steps: {@link Host#step(String)}.
 * Its screen is 4000dp tall: what lies below a phone's (rows under a long header, a list's footer) shows and takes
 * taps, as after a user's scroll.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class OnSiteHost {

    @Test
    public void run() throws Exception {
        String file = System.getProperty("steps");
        if (file == null || file.length() == 0) {
            System.out.println("usage: mvn -q test -Dtest=OnSiteHost -Dsteps=<file>");
            return;
        }
        List<String> lines = Files.readAllLines(new File(file).toPath(), Charset.forName("UTF-8"));
        Host host = Host.start();
        try {
            System.out.println("server " + host.server().baseUrl());
            if (!startsRun(lines)) {
                System.out.println("> launch");
                System.out.print(host.step("launch"));
            }
            for (String line : lines) {
                String step = line.trim();
                if (step.length() == 0 || step.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + step);
                try {
                    System.out.print(host.step(step));
                } catch (Throwable e) {
                    System.out.println("! " + e);
                    System.out.print(host.screen());
                    fail("step failed: " + step + ": " + e);
                }
            }
        } finally {
            host.stop();
        }
    }

    private static boolean startsRun(List<String> lines) {
        for (String line : lines) {
            String step = line.trim();
            if (step.length() > 0 && !step.startsWith("#")) {
                return step.startsWith("launch") || step.startsWith("open") || step.startsWith("login");
            }
        }
        return false;
    }
}
