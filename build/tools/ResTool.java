import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper, run by exec-maven-plugin as a single-file Java program (JEP 330).
 * usage: java ResTool.java MANIFEST APP_RES AAR_DIR WORK_DIR APK_OUT GEN_DIR [APPLICATION_ID]
 *
 * Runs Debian's aapt (v1) once over the app's res/ and the res/ of every AAR in AAR_DIR
 * (AAR_DIR may be missing: then only the app's res/), and writes
 *  - APK_OUT: the resource apk (resources.arsc + compiled AndroidManifest.xml + res/ files) for Robolectric;
 *  - GEN_DIR: R.java for the manifest's package and, with --extra-packages, for every AAR package,
 *    all with the same ids as the table; WORK_DIR/R.txt lists them.
 * Ids pinned in APP_RES/values/public.xml are kept (type ids must agree within the table).
 * APPLICATION_ID, if given, replaces the manifest's package in the apk's compiled manifest only
 * (aapt --rename-manifest-package): R stays in the manifest's package (the "namespace"), while
 * Android's PackageParser, which Robolectric runs on the apk, wants a package name with a '.'.
 * Env AAPT (default "aapt") and ANDROID_JAR (default Debian's framework-res.apk) override the tools.
 */
public class ResTool {
    static final String AAPT = System.getenv().getOrDefault("AAPT", "aapt");
    static final String FRAMEWORK = System.getenv().getOrDefault("ANDROID_JAR",
            "/usr/share/android-framework-res/framework-res.apk");
    /** android: attrs that AAR res/ use but Debian's framework-res (API 29) lacks: name -> public id. */
    static final Map<String, String> NEWER_ANDROID_ATTRS = Map.of("lStar", "0x01010647");

    public static void main(String[] args) throws Exception {
        Path manifest = Paths.get(args[0]), appRes = Paths.get(args[1]), aarDir = Paths.get(args[2]);
        Path work = Paths.get(args[3]), apk = Paths.get(args[4]), gen = Paths.get(args[5]);
        String applicationId = args.length > 6 && !args[6].isBlank() ? args[6] : null;
        deleteTree(gen);
        deleteTree(work.resolve("aar-res"));
        Files.createDirectories(gen);
        Files.createDirectories(work);
        Files.createDirectories(apk.toAbsolutePath().getParent());

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        if (Files.isDirectory(aarDir)) {
            List<Path> aars;
            try (Stream<Path> s = Files.list(aarDir)) {
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path res = work.resolve("aar-res").resolve(name).resolve("res");
                String pkg = extractRes(aar, res);
                if (pkg != null && Files.isDirectory(res)) {
                    resDirs.add(res.toString());
                    packages.add(pkg);
                }
            }
        }

        // a stub "android" package (aapt -x: package id 0x01) with the newer framework attrs, added as a 2nd -I
        Path stub = work.resolve("android-stub");
        Files.createDirectories(stub.resolve("res/values"));
        Files.writeString(stub.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        StringBuilder attrs = new StringBuilder("<resources>\n");
        NEWER_ANDROID_ATTRS.forEach((n, id) -> attrs.append("  <attr name=\"").append(n).append("\" format=\"float\"/>\n")
                .append("  <public type=\"attr\" name=\"").append(n).append("\" id=\"").append(id).append("\"/>\n"));
        Files.writeString(stub.resolve("res/values/attrs.xml"), attrs.append("</resources>\n"));
        Path stubApk = work.resolve("android-stub.apk");
        run(List.of(AAPT, "package", "-f", "-x", "-M", stub.resolve("AndroidManifest.xml").toString(),
                "-S", stub.resolve("res").toString(), "-F", stubApk.toString()));

        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appRes.toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // the code also imports R under the installed package name
        if (applicationId != null) packages.add(applicationId);
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        if (applicationId != null) { cmd.add("--rename-manifest-package"); cmd.add(applicationId); }
        cmd.addAll(List.of("-I", FRAMEWORK, "-I", stubApk.toString(), "-J", gen.toString(), "-F", apk.toString(),
                "--output-text-symbols", work.toString()));
        run(cmd);
        System.out.println("ResTool: " + apk + " from app res + " + resDirs.size() + " AAR res dirs; R for app"
                + (packages.isEmpty() ? "" : " + " + packages.size() + " AAR packages"));
    }

    /** Extracts res/** of an AAR, rewriting aapt2-only syntax that aapt v1 rejects; returns the AAR's package. */
    static String extractRes(Path aar, Path resOut) throws IOException {
        String pkg = null;
        try (ZipFile zf = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                String n = e.getName();
                if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"")
                            .matcher(new String(zf.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (n.startsWith("res/") && !e.isDirectory()) {
                    Path t = resOut.resolve(n.substring(4)).normalize();
                    if (!t.startsWith(resOut)) continue;
                    Files.createDirectories(t.getParent());
                    byte[] b = zf.getInputStream(e).readAllBytes();
                    if (n.startsWith("res/values") && n.endsWith(".xml")) {
                        String s = new String(b, StandardCharsets.UTF_8);
                        // aapt2 accepts <id name="x"/>; aapt v1 only <item type="id" name="x"/>
                        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        b = s.getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(t, b);
                }
            }
        }
        return pkg;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines()
                // noise from the stub package's attr type being longer than framework-res's
                .filter(l -> !l.contains("is beyond type entryCount") && !l.contains("entry count inconsistent"))
                .collect(Collectors.toList());
        int rc = p.waitFor();
        out.forEach(System.out::println);
        if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
