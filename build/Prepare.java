// Build step run by Maven at generate-sources (see pom.xml): unpacks the AAR dependencies, compiles the
// app's and the libraries' resources with Debian's aapt, writes the R classes, Robolectric's test config,
// and the app's source set (src/main/java less the files listed in build/left-out.txt).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Resource paths and the app package are fixed constants, while base and target come from the
 * command line.
 */
public class Prepare {
    /**
     * Library R classes for this package are skipped, since aapt already writes the app's own R.
     * The value also replaces ${applicationId} in resources and is written to the Robolectric
     * config as the custom package.
     */
    static final String APP_PACKAGE = "com.tebkos.TebMobile";
    /**
     * Passed to aapt with -I, so android: references resolve against this framework package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Framework attributes newer than aapt's framework-res (API 29): stripped before aapt, put back in R. */
    static final Map<String, Integer> NEWER_FRAMEWORK_ATTRS = Map.of("lStar", 0x01010647);

    /**
     * Both are made absolute in main, so the paths written into the test config work from any
     * working directory.
     */
    static Path base, target;

    /**
     * compileResources writes target/AndroidManifest.xml and resources.ap_, whose paths
     * writeTestConfig then records. Test AARs only give classes, because only the main list goes
     * to compileResources.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        long t0 = System.currentTimeMillis();
        List<Aar> main = unpackAars(target.resolve("aars/main"), target.resolve("classes"));
        List<Aar> test = unpackAars(target.resolve("aars/test"), target.resolve("test-classes"));
        compileResources(main);
        writeTestConfig();
        copySources();
        System.out.printf("Prepare: %d main AARs, %d test AARs, %d ms%n", main.size(), test.size(),
                System.currentTimeMillis() - t0);
    }

    /**
     * name is the file name without ".aar". pkg stays null when the manifest has no package
     * attribute. res stays null unless the archive held res/ entries. rTxt stays an empty list
     * when there is no R.txt.
     */
    static class Aar {
        String name, pkg;
        Path res;
        List<String> rTxt = new ArrayList<>();
    }

    /**
     * A missing directory gives an empty list. Files are sorted, so the order of AARs is the same
     * on every run. That order decides which jar wins when two hold the same class path, since
     * later copies replace earlier ones. It also sets the order of the -S directories.
     */
    static List<Aar> unpackAars(Path dir, Path classes) throws IOException {
        List<Aar> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        Files.createDirectories(classes);
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            Aar aar = new Aar();
            aar.name = f.getFileName().toString().replaceAll("\\.aar$", "");
            Path resOut = target.resolve("aar-res").resolve(aar.name);
            // Clears resources from an earlier run, so a resource dropped from a newer AAR does
            // not linger.
            deleteTree(resOut);
            try (ZipFile zip = new ZipFile(f.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unzipJar(in, classes);
                        }
                    } else if (n.startsWith("res/")) {
                        // The entry name keeps its "res/" prefix, so files land under
                        // aar-res/<name>/res, the directory checked below.
                        Path p = resOut.resolve(n);
                        Files.createDirectories(p.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        // A plain regex over the manifest text takes the first package="..."
                        // value.
                        Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (mm.find()) aar.pkg = mm.group(1);
                    } else if (n.equals("R.txt")) {
                        // Splitting on "\n" alone leaves a trailing "\r" on CRLF files, which
                        // writeLibraryR removes when it trims each line.
                        aar.rTxt = Arrays.asList(new String(zip.getInputStream(e).readAllBytes(),
                                StandardCharsets.UTF_8).split("\n"));
                    }
                }
            }
            if (Files.isDirectory(resOut.resolve("res"))) aar.res = resOut.resolve("res");
            out.add(aar);
        }
        return out;
    }

    /**
     * Copies every file entry except directories and META-INF entries. Because && binds before ||,
     * META-INF files ending in .kotlin_module are still copied.
     */
    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
            Path p = classes.resolve(n);
            Files.createDirectories(p.getParent());
            // Copying from the ZipInputStream reads only the current entry's bytes, because the
            // stream ends at each entry boundary.
            Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- resources ------------------------------------------------------------------------------

    static void compileResources(List<Aar> aars) throws Exception {
        // Macros from all AARs are gathered before any file is rewritten, because the rewrite
        // removes the <macro> definitions and a library may use a macro defined in another. A
        // later AAR's macro of the same name replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        for (Aar a : aars) if (a.res != null) collectMacros(a.res, macros);
        for (Aar a : aars) if (a.res != null) fixResources(a.res, macros);

        // The output is deleted first, so R classes for packages no longer present do not survive.
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("r-txt");
        Files.createDirectories(symbols);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // -m puts R.java in package directories under -J, and --auto-add-overlay lets later -S
        // directories add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK,
                "-F", target.resolve("resources.ap_").toString(), "-J", gen.toString(),
                "--output-text-symbols", symbols.toString()));
        // The app's res directory is given first. aapt lets the first match win, so the app's
        // definitions override those of the libraries.
        cmd.add("-S");
        cmd.add(base.resolve("src/main/res").toString());
        for (Aar a : aars) {
            if (a.res == null) continue;
            cmd.add("-S");
            cmd.add(a.res.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // stderr is merged into stdout, and the whole stream is read before waitFor, so aapt
        // cannot block on a full pipe. The log is printed only on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(log);
            throw new IllegalStateException("aapt failed");
        }
        Files.copy(manifest, target.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);

        // Maps "type name" to aapt's value. For example, "int attr colorPrimary 0x7f040001"
        // becomes key "attr colorPrimary" with value "0x7f040001". The Java type in the first
        // field is dropped here and taken from the library's R.txt later.
        Map<String, String> app = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) app.put(f[1] + " " + f[2], f[3]);
        }
        // The TreeMap fixes the output order. AARs that share a package are merged into one R
        // class, and duplicate lines collapse in writeLibraryR's maps.
        Map<String, List<String>> byPackage = new TreeMap<>();
        for (Aar a : aars) {
            if (a.pkg == null || a.pkg.equals(APP_PACKAGE) || a.rTxt.isEmpty()) continue;
            byPackage.computeIfAbsent(a.pkg, k -> new ArrayList<>()).addAll(a.rTxt);
        }
        for (Map.Entry<String, List<String>> e : byPackage.entrySet()) writeLibraryR(gen, e.getKey(), e.getValue(), app);
    }

    /** An R class for a library package: its own symbols, with the values aapt gave the app. */
    static void writeLibraryR(Path gen, String pkg, List<String> rTxt, Map<String, String> app) throws IOException {
        // type → (name → "javaType|value"), both sorted. Library symbols the app's R.txt lacks are
        // dropped. The library's own ids are ignored. For example, "int attr foo 0x7f010005" with
        // app value 0x7f040012 gives attr.foo = "int|0x7f040012".
        Map<String, Map<String, String>> types = new TreeMap<>();
        for (String line : rTxt) {
            String[] f = line.trim().split(" ", 4);
            if (f.length < 4) continue;
            String key = f[1] + " " + f[2];
            String value = app.get(key);
            if (value == null) continue;
            types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0] + "|" + value);
        }
        // put back framework attributes that were stripped for aapt (index order = attribute id order)
        Map<String, String> styleable = types.get("styleable");
        if (styleable != null) {
            for (String line : rTxt) {
                String[] f = line.trim().split(" ", 4);
                // Only index entries such as "int styleable Foo_android_lStar" are considered.
                // Arrays are "int[]" and are skipped.
                if (f.length < 4 || !f[1].equals("styleable") || !f[0].equals("int")) continue;
                for (Map.Entry<String, Integer> attr : NEWER_FRAMEWORK_ATTRS.entrySet()) {
                    String suffix = "_android_" + attr.getKey();
                    // If aapt already produced the index, nothing needs restoring.
                    if (!f[2].endsWith(suffix) || styleable.containsKey(f[2])) continue;
                    // For example, "Foo_android_lStar" gives the array name "Foo".
                    String name = f[2].substring(0, f[2].length() - suffix.length());
                    String arr = styleable.get(name);
                    if (arr == null) continue;
                    List<Integer> ids = parseArray(arr.substring(arr.indexOf('|') + 1));
                    // pos is the first slot whose id is not below the new id, compared unsigned.
                    // For example, {0x0101009a, 0x7f040012} with 0x01010647 gives pos 1 and
                    // {0x0101009a, 0x01010647, 0x7f040012}.
                    int pos = 0;
                    while (pos < ids.size() && Integer.compareUnsigned(ids.get(pos), attr.getValue()) < 0) pos++;
                    ids.add(pos, attr.getValue());
                    styleable.put(name, "int[]|{ " + ids.stream().map(i -> String.format("0x%08x", i))
                            .collect(Collectors.joining(", ")) + " }");
                    // Every Foo_ index at or after pos moves up by one, so it still points at its
                    // attribute; an index of 1 becomes 2. This loop only rewrites values, and the
                    // new key is added after it ends.
                    for (Map.Entry<String, String> s : styleable.entrySet()) {
                        if (!s.getKey().startsWith(name + "_") || s.getValue().startsWith("int[]")) continue;
                        int idx = Integer.parseInt(s.getValue().substring(4));
                        if (idx >= pos) s.setValue("int|" + (idx + 1));
                    }
                    styleable.put(f[2], "int|" + pos);
                }
            }
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (Map.Entry<String, String> s : t.getValue().entrySet()) {
                // Splits at the first '|' into the Java type and the value text.
                String[] v = s.getValue().split("\\|", 2);
                sb.append("    public static final ").append(v[0]).append(' ').append(s.getKey()).append(" = ")
                        .append(v[1]).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb);
    }

    /**
     * Strips braces and whitespace, splits on commas and drops the "0x" prefix. Unsigned parsing
     * keeps ids at or above 0x80000000 from overflowing int. "{ }" gives an empty list.
     */
    static List<Integer> parseArray(String s) {
        List<Integer> out = new ArrayList<>();
        for (String part : s.replaceAll("[{}\\s]", "").split(",")) {
            if (!part.isEmpty()) out.add(Integer.parseUnsignedInt(part.substring(2), 16));
        }
        return out;
    }

    /**
     * Matches only one-line macros with no child elements. Group 1 is the name and group 2 the
     * text.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            // Only files directly in a values directory (values, values-v21 ...) can define
            // macros.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
    }

    /** Rewrites what aapt1 cannot read in resources made for aapt2. */
    static void fixResources(Path res, Map<String, String> macros) throws IOException {
        // Drops qualifier directories with a -vN suffix above 29. For example, values-v31 is
        // removed and drawable-v24 is kept. Only the first -vN match in the name counts.
        try (Stream<Path> s = Files.list(res)) {
            for (Path dir : s.collect(Collectors.toList())) {
                Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(dir);
            }
        }
        for (Path f : xmlFiles(res)) {
            String text = Files.readString(f);
            // orig lets the file be rewritten only when something changed.
            String orig = text;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Definitions can be removed because every @macro/ reference is replaced with the
                // text below.
                text = MACRO.matcher(text).replaceAll("");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // These two replacements drop format from android: attr declarations in either
                // attribute order.
                text = text.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                text = text.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
                // A percentage dimen such as <dimen name="w">50%</dimen> becomes a fraction item.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                // An "@+id/" reference makes aapt create the id if no values file declares it.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Every file loses declarations and uses of these attributes. writeLibraryR puts the
            // styleable indices back.
            for (String attr : NEWER_FRAMEWORK_ATTRS.keySet()) {
                text = text.replaceAll("\\s*<attr name=\"android:" + attr + "\"\\s*/>", "");
                text = text.replaceAll("\\s+android:" + attr + "=\"[^\"]*\"", "");
            }
            if (text.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "")));
                m.appendTail(sb);
                text = sb.toString();
            }
            text = text.replace("${applicationId}", APP_PACKAGE);
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    /**
     * Walks recursively, so every resource directory is covered.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    // ---- Robolectric ------------------------------------------------------------------------------

    static void writeTestConfig() throws IOException {
        // Written under test-classes so the file is on the test classpath.
        Path p = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(p.getParent());
        Files.writeString(p, "android_merged_manifest=" + target.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---- sources ------------------------------------------------------------------------------------

    /** The app's source set: every file of src/main/java but those on build/left-out.txt. */
    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("app-src");
        // Entries are paths relative to base, such as "src/main/java/foo/Bar.java", compared with
        // the platform's separator. Blank lines and lines starting with # are ignored.
        Set<String> leftOut = new HashSet<>();
        Path list = base.resolve("build/left-out.txt");
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                l = l.trim();
                if (!l.isEmpty() && !l.startsWith("#")) leftOut.add(l);
            }
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = base.relativize(f).toString();
                if (leftOut.contains(rel)) continue;
                Path dest = out.resolve(src.relativize(f));
                wanted.add(dest);
                // A copy with the same modification time and size is kept. COPY_ATTRIBUTES
                // preserves the source's time, which makes this check work on the next run.
                if (Files.exists(dest) && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(f))
                        && Files.size(dest) == Files.size(f)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Removes copies that are no longer wanted, including files newly put on the left-out
        // list. Empty directories are kept.
        if (Files.isDirectory(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!wanted.contains(f)) Files.delete(f);
                }
            }
        }
    }

    /**
     * Reverse path order deletes children before their parents. A missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
