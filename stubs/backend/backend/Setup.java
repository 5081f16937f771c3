package backend;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Setup for the backend stand-in (not part of the app): makes under target/backend/ a PKCS12 key store with the
 * stand-in's own key and certificate (valid for every host in hosts.txt), a trust store with that certificate and
 * a hosts file that points those hosts at 127.0.0.1 (or the loopback address backend.ip names). The test JVM gets them through -Djdk.net.hosts.file and
 * -Djavax.net.ssl.trustStore. Does nothing when they are already there for the current host list.
 * Argument: the project directory (default: the working directory).
 */
public class Setup {
    public static void main(String[] args) throws Exception {
        String base = args.length > 0 ? args[0] + "/" : "";
        List<String> hosts = new ArrayList<>();
        for (String l : Files.readAllLines(Paths.get(base + Backend.DIR + "hosts.txt"))) if (!l.trim().isEmpty()) hosts.add(l.trim());
        StringBuilder lines = new StringBuilder(Backend.IP + " localhost " + InetAddress.getLocalHost().getHostName() + "\n");
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        for (String h : hosts) {
            lines.append(Backend.IP).append(' ').append(h).append('\n');
            san.append(",dns:").append(h);
        }
        String k = base + Backend.KEYS;
        File hostsFile = new File(k + "hosts");
        if (hostsFile.exists() && new File(k + "trust.p12").exists() && new File(k + "keystore.p12").exists()
                && new String(Files.readAllBytes(hostsFile.toPath()), StandardCharsets.UTF_8).equals(lines.toString())) return;
        new File(k).mkdirs();
        for (String f : new String[]{"keystore.p12", "trust.p12", "backend.crt", "hosts"}) new File(k + f).delete();
        keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-keypass", Backend.PASS,
                "-dname", "CN=backend stand-in", "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", k + "keystore.p12");
        keytool("-exportcert", "-alias", "backend", "-rfc", "-file", k + "backend.crt", "-keystore", k + "keystore.p12");
        keytool("-importcert", "-noprompt", "-alias", "backend", "-file", k + "backend.crt", "-storetype", "PKCS12", "-keystore", k + "trust.p12");
        Files.write(hostsFile.toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool"));
        cmd.addAll(Arrays.asList(args));
        cmd.addAll(Arrays.asList("-storepass", Backend.PASS));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + cmd);
    }
}
