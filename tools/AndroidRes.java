/*
 * Turns the AARs and the app's res folder into one linked resource package, plus R classes that
 * use its ids, for the JVM tests. main runs the steps in a fixed order: it unzips each AAR and its
 * jars, then copies, filters and compiles each library's res. It compiles the app's res last and
 * links every compiled zip as an overlay against the framework and the lStar package. The ids in
 * R.java are passed to the link as stable ids and then checked against the link's R.txt, and any
 * mismatch stops the build before the library R classes are written.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin as `java tools/AndroidRes.java TARGET_DIR`:
 * unpacks the AARs that dependency:copy-dependencies put in TARGET/aars (classes into TARGET/classes),
 * compiles their res and the app's with Debian's aapt2, links them into TARGET/resources.ap_ with the ids
 * of src/main/java/se/lormetec/android/R.java kept, fails when R.java and the linked ids disagree, writes
 * each library's R class with the linked ids, and writes Robolectric's test_config.properties.
 */
public class AndroidRes {
    static final String PKG = "se.lormetec.android";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Captures the API level of a folder's version qualifier: "values-night-v31" gives 31.
     */
    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)$");
    /**
     * The body stops at the first '<', so a macro whose body holds markup is not captured.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath(), work = target.resolve("android");
        Path classes = target.resolve("classes"), compiled = work.resolve("compiled");
        Files.createDirectories(classes);
        Files.createDirectories(compiled);
        List<Path> overlays = new ArrayList<>();
        Map<String, Path> libraryRTxt = new TreeMap<>();
        List<Path> aars;
        // Files.list throws if TARGET/aars is missing. Sorting on the boolean puts false before
        // true, so material- archives come after all others, and paths order the rest.
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // material last: it overrides the resources of the libraries below it
            aars = s.sorted(Comparator.comparing((Path p) -> p.getFileName().toString().startsWith("material-"))
                    .thenComparing(Path::toString)).collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            unzip(aar, dir);
            // All jars unzip into one classes folder with REPLACE_EXISTING, so a class present in
            // two archives keeps the copy from the later archive in sort order.
            for (Path jar : jarsOf(dir)) unzip(jar, classes);
            Path rTxt = dir.resolve("R.txt");
            String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
            // Files.size throws when an AAR has no R.txt. A library takes part in the R-class step
            // only with a non-empty R.txt and a package attribute, and two AARs with the same
            // package leave only the later one's R.txt.
            if (Files.size(rTxt) > 0 && pkg != null) libraryRTxt.put(pkg, rTxt);
            if (Files.isDirectory(dir.resolve("res"))) {
                Path res = work.resolve("libres").resolve(name);
                copyResources(dir.resolve("res"), res);
                Path zip = compiled.resolve(name + ".zip");
                run("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
                // Overlays keep the sorted archive order, and aapt2 lets the last conflicting
                // resource win, so material overrides the other libraries.
                overlays.add(zip);
            }
        }
        Path appZip = compiled.resolve("app.zip");
        // The path is relative to the working directory. The app's zip goes last, so its values
        // override every library's.
        run("aapt2", "compile", "--dir", "src/main/res", "-o", appZip.toString());
        overlays.add(appZip);

        Path lStar = buildLStarPackage(work.resolve("lstar"));
        Map<String, String> pinned = readRJava(Paths.get("src/main/java/se/lormetec/android/R.java"));
        Path stableIds = work.resolve("stable-ids.txt");
        List<String> ids = new ArrayList<>();
        pinned.forEach((k, v) -> {
            if (!k.startsWith("styleable ")) {
                String[] t = k.split(" ");
                // Writes lines like "se.lormetec.android:style/Theme.App = 0x7f0f0001" for the key
                // "style Theme_App". Style names get their underscores turned back into dots, and
                // styleables are skipped because they hold arrays, not ids.
                ids.add(PKG + ":" + t[0] + "/" + (t[0].equals("style") ? t[1].replace('_', '.') : t[1]) + " = " + v);
            }
        });
        Files.write(stableIds, ids);

        Path apk = target.resolve("resources.ap_"), rTxt = work.resolve("R.txt");
        // The link writes its symbols to work/R.txt, which is kept apart from the libraries' R.txt
        // files that stay in their aar folders.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", apk.toString(), "-I", FRAMEWORK,
                "-I", lStar.toString(), "--manifest", "src/main/AndroidManifest.xml", "--stable-ids",
                stableIds.toString(), "--auto-add-overlay", "--output-text-symbols", rTxt.toString()));
        for (Path o : overlays) { link.add("-R"); link.add(o.toString()); }
        run(link.toArray(new String[0]));

        Map<String, String> linked = readRTxt(rTxt);
        List<String> drift = new ArrayList<>();
        // Only names present in both R.java and the linked R.txt are compared, and names found in
        // just one of them are not reported.
        pinned.forEach((k, v) -> {
            String l = linked.get(k);
            if (l != null && !normalize(l).equals(normalize(v))) drift.add(k + ": R.java " + v + ", linked " + l);
        });
        if (!drift.isEmpty()) throw new IllegalStateException("R.java and the linked ids disagree:\n" + String.join("\n", drift));

        Path rSrc = work.resolve("r-src");
        List<File> sources = new ArrayList<>();
        // The TreeMap makes the sources come in package order.
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) sources.add(writeLibraryR(e.getKey(), e.getValue(), linked, rSrc));
        compile(sources, classes);

        Path testClasses = target.resolve("test-classes/com/android/tools");
        Files.createDirectories(testClasses);
        // com/android/tools/test_config.properties in the test classpath is where Robolectric
        // looks for these settings.
        Files.write(testClasses.resolve("test_config.properties"), List.of(
                "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath(),
                "android_resource_apk=" + apk,
                "android_custom_package=" + PKG));
    }

    /**
     * Makes the two files' spellings comparable. Ints are decoded and printed as lowercase hex
     * without a prefix, so "0x7F010000" and "0x07f010000" both give "7f010000". Arrays lose braces
     * and whitespace and are lowercased, so "{ 0x7F010000, 0x01010000 }" becomes
     * "0x7f010000,0x01010000".
     */
    static String normalize(String v) {
        if (v.startsWith("{")) return v.replaceAll("[{}\\s]", "").toLowerCase(Locale.ROOT);
        return Integer.toHexString(Integer.decode(v.trim()));
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar comes first, then the libs jars in listing order.
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
            s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
        }
        return jars;
    }

    static String packageOf(Path manifest) throws IOException {
        // Takes the first package attribute anywhere in the text, and gives null when there is
        // none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Debian's aapt2 is API 29: leaves out the -v30+ folders and inlines the <macro> resources it doesn't know. */
    static void copyResources(Path from, Path to) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).filter(p -> {
                Matcher m = VERSIONED.matcher(p.getParent().getFileName().toString());
                // Folders without a version qualifier, and files directly under res, are kept.
                // "values-v21" is kept and "values-v31" is dropped.
                return !m.matches() || Integer.parseInt(m.group(1)) < 30;
            }).collect(Collectors.toList());
        }
        for (Path f : files) if (f.toString().endsWith(".xml")) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            // Files other than XML, and every file when no macros were found, are copied byte for
            // byte.
            if (!f.toString().endsWith(".xml") || macros.isEmpty()) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            // Macro definitions are removed from the output, and only their uses are replaced.
            String text = MACRO.matcher(Files.readString(f)).replaceAll("");
            // A macro body can itself name another macro, so replacement repeats up to five times.
            // A name without a definition stays as written, because getOrDefault returns the whole
            // match.
            for (int pass = 0; pass < 5 && text.contains("@macro/"); pass++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                // quoteReplacement keeps any '$' or '\' in a macro body literal instead of being
                // read as group references.
                text = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            Files.writeString(out, text);
        }
    }

    /** A tiny "android" package holding attr lStar at its API-35 id, which Debian's framework-res (API 29) lacks. */
    static Path buildLStarPackage(Path dir) throws Exception {
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"), "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n"
                + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        Path apk = dir.resolve("lstar.apk");
        // Uses aapt rather than aapt2, and -f overwrites an earlier lstar.apk. The apk is passed
        // to the link with -I, so its attr resolves like a framework attribute.
        run("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S",
                dir.resolve("res").toString(), "-F", apk.toString());
        return apk;
    }

    /** "type name" -> value, from R.java (ints as hex, styleable arrays as "{attr.x, ...}" resolved to ids). */
    static Map<String, String> readRJava(Path r) throws IOException {
        Map<String, String> out = new LinkedHashMap<>(), attrs = new HashMap<>();
        String type = null;
        for (String line : Files.readAllLines(r)) {
            Matcher c = Pattern.compile("class (\\w+) \\{").matcher(line);
            // The type is the innermost class line seen last, so each int is filed under the
            // nested class it follows.
            if (c.find() && !c.group(1).equals("R")) type = c.group(1);
            // Only hex values are captured, so entries written in decimal are neither pinned nor
            // compared.
            Matcher i = Pattern.compile("int (\\w+) = (0x[0-9a-fA-F]+);").matcher(line);
            if (i.find()) {
                out.put(type + " " + i.group(1), i.group(2));
                // Attr ids are stored as "attr.name" so styleable arrays written with attr.x
                // references can be turned into ids. Only attrs declared above the array are known
                // at that point.
                if (type.equals("attr")) attrs.put("attr." + i.group(1), i.group(2));
            }
            Matcher a = Pattern.compile("int\\[] (\\w+) = \\{([^}]*)};").matcher(line);
            if (a.find()) {
                String ids = Arrays.stream(a.group(2).split(",")).map(String::trim).filter(s -> !s.isEmpty())
                        .map(s -> attrs.getOrDefault(s, s)).collect(Collectors.joining(","));
                out.put("styleable " + a.group(1), "{" + ids + "}");
            }
        }
        return out;
    }

    static Map<String, String> readRTxt(Path r) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (String line : Files.readAllLines(r)) {
            // R.txt lines read "int attr colorAccent 0x7f010003". A limit of four keeps the spaces
            // of an array value like "{ 0x7f010003, 0x01010000 }" in its last part, and the key
            // becomes "attr colorAccent".
            String[] t = line.split(" ", 4);
            if (t.length == 4) out.put(t[1] + " " + t[2], t[3]);
        }
        return out;
    }

    static File writeLibraryR(String pkg, Path libraryRTxt, Map<String, String> linked, Path root) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(libraryRTxt)) {
            String[] t = line.split(" ", 4);
            if (t.length < 4) continue;
            // A library's entry takes the linked id of the same type and name when there is one.
            // Otherwise it keeps the value from its own R.txt, for example the linked 0x7f030012
            // instead of the library's 0x7f040000.
            String value = linked.getOrDefault(t[1] + " " + t[2], t[3]);
            // An R.txt array value already has braces, so it writes as a valid Java initializer.
            types.computeIfAbsent(t[1], k -> new StringBuilder()).append("    public static final ")
                    .append(t[0]).append(' ').append(t[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
        // The TreeMap writes the nested classes in alphabetical order.
        types.forEach((type, body) -> src.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
        src.append("}\n");
        Path file = root.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
        return file.toFile();
    }

    static void compile(List<File> sources, Path classes) throws IOException {
        javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
        try (javax.tools.StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            // Output goes into the same classes folder as the unzipped library classes, compiled
            // for release 17. Any compile error aborts the build.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "--release", "17"),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("library R classes did not compile");
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalizing before the startsWith check skips entries such as "../x" that would
                // land outside the target folder.
                Path out = to.resolve(e.getName()).normalize();
                // Every archive unzips into one shared classes folder, so each module-info.class
                // would overwrite the last, and they are all skipped.
                if (e.isDirectory() || e.getName().endsWith("module-info.class") || !out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void run(String... cmd) throws Exception {
        // The tool is looked up on PATH, and inheritIO sends its output straight to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit throws with the full command line, which stops main at that step.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
