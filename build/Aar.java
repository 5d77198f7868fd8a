/*
 * Unpacks every .aar in target/aars into target/aar/<name> and copies its classes.jar contents
 * into target/classes, or target/test-classes for names starting with androidx.test. It also
 * builds one aapt command. An AAR with a non-empty res directory adds an -S overlay. An AAR with a
 * non-empty R.txt adds its manifest package to --extra-packages, so aapt also writes an R class
 * for it. The command runs last.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven: unpacks the AARs that copy-dependencies left in target/aars (their
 * classes onto the class path, androidx.test ones onto the test class path) and runs aapt over the
 * game's resources and the AARs' resources, writing R.java and target/resources.ap_.
 */
public class Aar {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        // args[0] is the Maven target directory and args[1] the platform jar given to -I;
        // --auto-add-overlay lets AAR res directories add resources the app's own res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", target.resolve("generated-sources/r").toString(), "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-A", "src/main/assets", "-I", args[1], "-F", target.resolve("resources.ap_").toString()));
        List<String> packages = new ArrayList<>();
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order of the -S overlays and extra packages, so repeated builds run
        // the same command.
        Arrays.sort(aars);
        for (File aar : aars) {
            Path dir = target.resolve("aar").resolve(aar.getName().replace(".aar", ""));
            unzip(new FileInputStream(aar), dir);
            Path classes = dir.resolve("classes.jar");
            if (Files.exists(classes))
                unzip(new FileInputStream(classes.toFile()), target.resolve(aar.getName().startsWith("androidx.test") ? "test-classes" : "classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && res.toFile().list().length > 0) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
            Path rTxt = dir.resolve("R.txt");
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Files.createDirectories(target.resolve("generated-sources/r"));
        // Deleting the archive first means the existence check below cannot pass on a file left by
        // an earlier run.
        Files.deleteIfExists(target.resolve("resources.ap_"));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0 || !Files.exists(target.resolve("resources.ap_")))
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }

    private static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Files.copy reads the zip stream only to the end of the current entry, so the
                    // loop then moves on to the next entry.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
