package onsite.host;

import org.junit.After;
import org.junit.Before;

/** A test that starts the host signed in as the seeded worker 100234 and stops it afterwards. */
public abstract class SignedIn {
    protected Host host;

    @Before
    public void startSignedIn() {
        host = Host.start();
        host.login("100234", "abc12345");
    }

    @After
    public void stopHost() {
        host.stop();
    }
}
