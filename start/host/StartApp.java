package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start command: the backend stand-in and the app under Robolectric, the host here. Starts the
 * manifest's launcher (or, like `am start`, a named declared activity with extras), plays user
 * steps from a file, and after each step prints the visible texts of the screen and saves a PNG.
 *
 * mvn -q test -Dtest=StartApp -Dstart.steps=FILE [-Dstart.activity=CLASS -Dstart.extras=k=v,k:i=v]
 *
 * Steps, one a line (# starts a comment): tap ID | tap "TEXT" | type ID TEXT | type ID sms:MOBILE |
 * swipe up|down|left|right [ID] | swipe up|down wheel N | back | wait MS | launch | start CLASS [k=v,...] |
 * pick FILE[,FILE...] (Device.act). A toast shown during a step is printed after it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File shots = new File(System.getProperty("start.shots", "target/screens"));
    private int step;

    @Test
    public void run() throws Exception {
        Device device = new Device();
        shots.mkdirs();
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            device.launch();
        } else {
            device.start(Device.intent(name, System.getProperty("start.extras", "")));
        }
        show(device, "start");
        String steps = System.getProperty("start.steps", "");
        if (!steps.isEmpty()) {
            for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    device.act(line);
                    show(device, line);
                }
            }
        }
    }

    private void show(Device device, String what) throws Exception {
        step++;
        System.out.println("== " + step + ". " + what + " -> "
                + (device.topActivity() == null ? "(no activity)" : device.topActivity().getClass().getName()));
        System.out.println(device.texts().isEmpty() ? "   (no text)" : "   " + String.join("\n   ", device.texts()));
        String toast = device.newToast();
        if (toast != null) {
            System.out.println("   toast: " + toast);
        }
        device.shot(new File(shots, String.format("%02d.png", step)));
    }
}
