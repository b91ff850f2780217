// Build helper for what Maven's plugins can't do with Android libraries (run by antrun as a single-file program):
//   unpack <aar folder> <out>   every AAR into <out>/<name>/, its res rewritten for Debian's aapt (v1), and
//                               <out>/aapt.properties with the -S and -A options of every AAR that has them
//   sanitize <res folder>       the same rewrite for the app's own res
//   rjava <R.txt> <aar dir> <out> [package...]  each AAR's R class (its own symbols, with the ids that aapt gave),
//                               and a full R class for each extra package named (the app's module R's)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarTool {
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "unpack" -> unpack(Path.of(args[1]), Path.of(args[2]));
            case "sanitize" -> sanitize(List.of(Path.of(args[1])));
            case "rjava" -> rjava(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]), Arrays.asList(args).subList(4, args.length));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    static void unpack(Path in, Path out) throws IOException {
        Files.createDirectories(out);
        List<Path> aars;
        try (Stream<Path> s = Files.list(in)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        List<Path> resDirs = new ArrayList<>();
        StringBuilder res = new StringBuilder(), assets = new StringBuilder();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            if (!Files.exists(stamp)) {
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        if (e.isDirectory()) continue;
                        Path f = dir.resolve(e.getName()).normalize();
                        if (!f.startsWith(dir)) continue;
                        if (e.getName().startsWith("res/") && tooNew(e.getName().split("/")[1])) continue;
                        Files.createDirectories(f.getParent());
                        Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            }
            if (Files.isDirectory(dir.resolve("res"))) res.append(" -S ").append(dir.resolve("res"));
            if (Files.isDirectory(dir.resolve("assets"))) assets.append(" -A ").append(dir.resolve("assets"));
        }
        sanitize(resDirs);
        for (Path d : resDirs) Files.writeString(d.getParent().resolve(".unpacked"), "");
        Files.writeString(out.resolve("aapt.properties"), "aapt.res=" + res.toString().trim().replace("\\", "/")
                + "\naapt.assets=" + assets.toString().trim().replace("\\", "/") + "\n");
    }

    /** Resource folders qualified above API 29 hold what the API 29 framework of aapt v1 can't resolve. */
    static boolean tooNew(String folder) {
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void sanitize(List<Path> resDirs) throws IOException {
        List<Path> files = new ArrayList<>();
        for (Path d : resDirs) {
            if (!Files.isDirectory(d)) continue;
            // Debian's aapt knows no res/navigation: the graphs go to res/xml (NavInflater reads them
            // with getXml) and rjava adds an R.navigation class with the same ids (navigation.txt).
            Path nav = d.resolve("navigation");
            if (Files.isDirectory(nav)) {
                List<String> names = new ArrayList<>();
                Files.createDirectories(d.resolve("xml"));
                try (Stream<Path> s = Files.list(nav)) {
                    for (Path p : s.toList()) {
                        Files.move(p, d.resolve("xml").resolve(p.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                        names.add(p.getFileName().toString().replaceFirst("\\.xml$", ""));
                    }
                }
                Files.delete(nav);
                Files.write(d.getParent().resolve("navigation.txt"), names);
            }
            try (Stream<Path> s = Files.walk(d)) {
                for (Path p : s.filter(Files::isRegularFile).toList()) {
                    String folder = p.getParent().getFileName().toString();
                    if (tooNew(folder)) { Files.delete(p); continue; }
                    if (p.toString().endsWith(".xml")) files.add(p);
                }
            }
        }
        Map<String, String> macros = new HashMap<>();
        for (Path p : files) {
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(read(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : files) {
            String s = read(p), t = s;
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            if (values) {
                t = MACRO.matcher(t).replaceAll("");
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
                t = t.replaceAll("<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "");
                t = t.replaceAll("<attr\\s+(format=\"[^\"]*\"\\s+)?name=\"(android:[^\"]+)\"(\\s+format=\"[^\"]*\")?", "<attr name=\"$2\"");
                t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                t = t.replace("\"@id/", "\"@+id/");
            }
            t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            if (t.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                m.appendTail(b);
                t = b.toString();
            }
            if (!t.equals(s)) Files.writeString(p, t, StandardCharsets.UTF_8);
        }
    }

    static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }

    /** One line of an R.txt: "int attr foo 0x7f010000" or "int[] styleable Foo { 0x1, 0x2 }". */
    record Sym(String kind, String type, String name, String value) {}

    static Map<String, Sym> readR(Path p) throws IOException {
        Map<String, Sym> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(p)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) m.put(f[1] + " " + f[2], new Sym(f[0], f[1], f[2], f[3]));
        }
        return m;
    }

    static void rjava(Path appR, Path aarDir, Path out, List<String> extraPackages) throws IOException {
        Map<String, Sym> all = readR(appR);
        Path navList = appR.getParent().resolve("navigation.txt");
        if (Files.exists(navList)) {
            StringBuilder cls = new StringBuilder("  public static final class navigation {\n");
            for (String n : Files.readAllLines(navList)) {
                Sym x = all.get("xml " + n);
                if (x == null) continue;
                all.put("navigation " + n, new Sym("int", "navigation", n, x.value));
                cls.append("    public static final int ").append(n).append(" = ").append(x.value).append(";\n");
            }
            cls.append("  }\n");
            try (Stream<Path> s = Files.walk(out)) {
                for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java")).toList()) {
                    String t = read(r);
                    if (t.contains("class navigation")) continue;
                    int end = t.lastIndexOf('}');
                    Files.writeString(r, t.substring(0, end) + cls + t.substring(end));
                }
            }
        }
        List<String> missing = new ArrayList<>();
        Set<String> done = new HashSet<>();
        for (String pkg : extraPackages) { writeR(out, pkg, all.values(), all, missing); done.add(pkg); }
        List<Path> dirs;
        try (Stream<Path> s = Files.list(aarDir)) { dirs = s.filter(Files::isDirectory).sorted().toList(); }
        for (Path d : dirs) {
            Path rtxt = d.resolve("R.txt"), manifest = d.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest) || Files.size(rtxt) == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
            if (!m.find() || !done.add(m.group(1))) continue;
            writeR(out, m.group(1), readR(rtxt).values(), all, missing);
        }
        Files.write(out.getParent().getParent().resolve("R-missing.txt"), missing);
    }

    static void writeR(Path out, String pkg, Collection<Sym> syms, Map<String, Sym> all, List<String> missing) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (Sym s : syms) {
            Sym real = all.get(s.type + " " + s.name);
            if (real == null && s.type.equals("styleable") && s.name.endsWith("_android_lStar")) {
                real = all.get("styleable " + s.name.replace("_android_lStar", "_lStar"));
            }
            String value;
            if (real != null) value = real.value;
            else { value = s.kind.equals("int[]") ? "{ }" : "0"; missing.add(pkg + " " + s.type + " " + s.name); }
            String decl = s.kind.equals("int[]")
                    ? "public static final int[] " + s.name + " = " + value.replace("{", "{").trim() + ";"
                    : "public static final int " + s.name + " = " + value + ";";
            byType.computeIfAbsent(s.type, k -> new ArrayList<>()).add(decl);
        }
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (var e : byType.entrySet()) {
            b.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) b.append("    ").append(d).append('\n');
            b.append("  }\n");
        }
        b.append("}\n");
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, b.toString());
    }
}
