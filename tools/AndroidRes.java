// Build helper for an Android app built with Maven and Debian's aapt (v1).
// Run with the JDK's single-file launcher:  java tools/AndroidRes.java <command> ...
//
// Commands:
//   public-xml <R.java> <out/public.xml> [resDir ...]
//       Writes a res/values/public.xml that pins every resource of a hand-written R.java to its
//       numeric id (styleable entries are not resources and are skipped). resDir (optional) are
//       scanned for real resource names so that a field like Theme_App maps back to "Theme.App".
//   dummy-res <R.java> <outResDir>
//       Writes a placeholder resource for every R.java entry (and declare-styleables for the
//       styleable arrays) -- for checking that aapt accepts a pinned public.xml.
//   fix-aar-res <outRoot> <unpackedAarDir>...
//       Copies each AAR's res/ folder to outRoot/<aar dir name>, rewriting aapt2-only syntax that
//       aapt v1 rejects; prints the folders written (AARs without res/ are skipped).
//   framework-supplement <android-all.jar> <outDir> <hexMaxIdInFrameworkRes>
//       Writes a tiny "android" resource package (AndroidManifest.xml + res/values) declaring the
//       public android:attr entries newer than Debian's framework-res.apk (e.g. android:lStar),
//       with their real ids taken from android.R$attr in the android-all jar.
//   check-r <hand-written R.java> <aapt-generated R.java> [attrTypeHex]
//       Fails (exit 1) unless every id and styleable array of the hand-written R.java equals the
//       value aapt assigned (after the attr<->0x01 type swap, when attrTypeHex is given).
//   swap-types <in.apk> <out.apk> <attrTypeHex>
//       aapt v1 insists that attr is type 0x01 of the app package ("First type is not attr!").
//       public-xml therefore writes attr at 0x7f01 and the R.java type 0x01 at the attr type; this
//       command swaps the two type ids back in resources.arsc and in every compiled XML file.
//   swap-types-java <dir> <attrTypeHex>
//       The same swap for the R.java files aapt generated (library R classes).
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class AndroidRes {
  public static void main(String[] a) throws Exception {
    if (a.length == 0) { usage(); }
    switch (a[0]) {
      case "public-xml": publicXml(Paths.get(a[1]), Paths.get(a[2]), Arrays.copyOfRange(a, 3, a.length)); break;
      case "dummy-res": dummyRes(Paths.get(a[1]), Paths.get(a[2])); break;
      case "fix-aar-res":
        for (int i = 2; i < a.length; i++) {
          Path res = Paths.get(a[i], "res");
          if (!Files.isDirectory(res)) continue;
          Path out = Paths.get(a[1], Paths.get(a[i]).getFileName().toString());
          fixAarRes(res, out);
          System.out.println(out);
        }
        break;
      case "framework-supplement": frameworkSupplement(Paths.get(a[1]), Paths.get(a[2]), Long.parseLong(a[3].replaceFirst("^0x", ""), 16)); break;
      case "check-r": System.exit(checkR(Paths.get(a[1]), Paths.get(a[2]), a.length > 3 ? Integer.parseInt(a[3], 16) : 0)); break;
      case "swap-types": swapTypesApk(Paths.get(a[1]), Paths.get(a[2]), Integer.parseInt(a[3], 16)); break;
      case "swap-types-java": swapTypesJava(Paths.get(a[1]), Integer.parseInt(a[2], 16)); break;
      default: usage();
    }
  }

  static void usage() {
    System.err.println("usage: AndroidRes public-xml|dummy-res|fix-aar-res|framework-supplement|check-r ...");
    System.exit(2);
  }

  // ---------------------------------------------------------------- R.java parsing
  /** type -> (field -> value); styleable arrays kept separately. */
  static final class RClass {
    final Map<String, LinkedHashMap<String, Long>> ints = new TreeMap<>();
    final LinkedHashMap<String, List<Long>> arrays = new LinkedHashMap<>();
  }

  static final Pattern CLASS = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{");
  static final Pattern INT_FIELD = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|-?\\d+)\\s*;");
  static final Pattern ARRAY_FIELD = Pattern.compile("static\\s+(?:final\\s+)?int\\s*\\[\\]\\s*(\\w+)\\s*=\\s*\\{([^}]*)\\}\\s*;");

  static RClass parseR(Path rJava) throws IOException {
    String src = new String(Files.readAllBytes(rJava), StandardCharsets.UTF_8);
    src = src.replaceAll("(?s)/\\*.*?\\*/", " ").replaceAll("//[^\n]*", " ");
    RClass r = new RClass();
    Matcher outer = CLASS.matcher(src);
    if (!outer.find()) throw new IllegalArgumentException("no class in " + rJava);
    Matcher m = CLASS.matcher(src);
    int pos = outer.end();
    while (m.find(pos)) {
      String type = m.group(1);
      int depth = 1, i = m.end();
      while (depth > 0 && i < src.length()) {
        char c = src.charAt(i++);
        if (c == '{') depth++; else if (c == '}') depth--;
      }
      String body = src.substring(m.end(), i - 1);
      // array initializers contain braces: the brace count above handles them.
      if (type.equals("styleable")) {
        Matcher am = ARRAY_FIELD.matcher(body);
        while (am.find()) {
          List<Long> vals = new ArrayList<>();
          for (String s : am.group(2).split(",")) { s = s.trim(); if (!s.isEmpty()) vals.add(num(s)); }
          r.arrays.put(am.group(1), vals);
        }
      }
      LinkedHashMap<String, Long> map = r.ints.computeIfAbsent(type, k -> new LinkedHashMap<>());
      Matcher fm = INT_FIELD.matcher(body);
      while (fm.find()) map.put(fm.group(1), num(fm.group(2)));
      pos = i;
    }
    return r;
  }

  static long num(String s) {
    s = s.trim();
    return s.startsWith("0x") || s.startsWith("0X") ? Long.parseLong(s.substring(2), 16) : Long.parseLong(s);
  }

  static String hex(long v) { return String.format("0x%08x", v); }

  // ---------------------------------------------------------------- public.xml
  static void publicXml(Path rJava, Path out, String[] resDirs) throws IOException {
    RClass r = parseR(rJava);
    Map<String, Map<String, String>> realNames = scanNames(resDirs);
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
    sb.append("<!-- Generated from ").append(rJava.getFileName()).append(" by tools/AndroidRes.java: do not edit. -->\n<resources>\n");
    int n = 0;
    int attrType = attrType(r);
    if (attrType != 1) {
      sb.append("<!-- aapt v1 needs attr as type 0x01: attr and type 0x01 are swapped here (0x01 <-> ")
        .append(String.format("0x%02x", attrType)).append("), and swap-types swaps them back in the apk. -->\n");
    }
    for (Map.Entry<String, LinkedHashMap<String, Long>> t : r.ints.entrySet()) {
      if (t.getKey().equals("styleable")) continue;
      Map<String, String> names = realNames.getOrDefault(t.getKey(), Map.of());
      for (Map.Entry<String, Long> f : t.getValue().entrySet()) {
        String name = names.getOrDefault(f.getKey(), f.getKey());
        sb.append("  <public type=\"").append(t.getKey()).append("\" name=\"").append(name)
          .append("\" id=\"").append(hex(swapId(f.getValue(), attrType))).append("\"/>\n");
        if (t.getKey().equals("id")) {
          // aapt v1 checks public ids before it reads the layouts' @+id: define them here too
          sb.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
        }
        n++;
      }
    }
    sb.append("</resources>\n");
    Files.createDirectories(out.toAbsolutePath().getParent());
    write(out, sb.toString());
    System.out.println("public-xml: " + n + " entries -> " + out + "; attr type 0x" + String.format("%02x", attrType));
    Files.write(out.toAbsolutePath().getParent().resolve("attr-type.txt"), String.format("%02x%n", attrType).getBytes());
  }

  static final Pattern NAME_ATTR = Pattern.compile("<(\\w[\\w-]*)\\b[^>]*?\\bname=\"([^\"]+)\"");
  static final Pattern TYPE_ATTR = Pattern.compile("\\btype=\"([^\"]+)\"");
  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([\\w.]+)");

  /** type -> (R field name -> resource name), only for names that differ from their field. */
  static Map<String, Map<String, String>> scanNames(String[] resDirs) throws IOException {
    Map<String, Map<String, String>> out = new HashMap<>();
    for (String d : resDirs) {
      Path root = Paths.get(d);
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          String dir = p.getParent().getFileName().toString();
          String type = dir.split("-")[0];
          String file = p.getFileName().toString();
          if (!type.equals("values")) {
            add(out, type, file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.')));
          }
          if (!file.endsWith(".xml")) continue;
          String xml = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
          Matcher pm = PLUS_ID.matcher(xml);
          while (pm.find()) add(out, "id", pm.group(1));
          if (!type.equals("values")) continue;
          Matcher m = NAME_ATTR.matcher(xml);
          while (m.find()) {
            String tag = m.group(1), name = m.group(2);
            if (tag.equals("item")) {
              int end = xml.indexOf('>', m.end());
              Matcher tm = TYPE_ATTR.matcher(xml.substring(m.start(), end < 0 ? xml.length() : end));
              if (tm.find()) add(out, tm.group(1), name);
            } else if (tag.equals("declare-styleable")) {
              add(out, "styleable", name);
            } else if (tag.equals("string-array") || tag.equals("integer-array")) {
              add(out, "array", name);
            } else if (!tag.equals("enum") && !tag.equals("flag") && !tag.equals("public")) {
              add(out, tag, name);
            }
          }
        }
      }
    }
    return out;
  }

  static void add(Map<String, Map<String, String>> out, String type, String name) {
    String field = name.replace('.', '_').replace(':', '_').replace('-', '_');
    if (!field.equals(name)) out.computeIfAbsent(type, k -> new HashMap<>()).put(field, name);
  }

  // ---------------------------------------------------------------- dummy resources
  static void dummyRes(Path rJava, Path outRes) throws IOException {
    RClass r = parseR(rJava);
    StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    Map<Long, String> attrById = new HashMap<>();
    r.ints.getOrDefault("attr", new LinkedHashMap<>()).forEach((k, v) -> attrById.put(v, k));
    String xmlns = "xmlns:android=\"http://schemas.android.com/apk/res/android\"";
    for (Map.Entry<String, LinkedHashMap<String, Long>> t : r.ints.entrySet()) {
      String type = t.getKey();
      for (String name : t.getValue().keySet()) {
        switch (type) {
          case "styleable": break;
          case "attr": values.append("  <attr name=\"").append(name).append("\" format=\"reference|string|color|dimension|float|integer|boolean\"/>\n"); break;
          case "color": values.append("  <color name=\"").append(name).append("\">#ff000000</color>\n"); break;
          case "dimen": values.append("  <dimen name=\"").append(name).append("\">1dp</dimen>\n"); break;
          case "string": values.append("  <string name=\"").append(name).append("\">").append(name).append("</string>\n"); break;
          case "id": values.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
          case "bool": values.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
          case "integer": values.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
          case "style": values.append("  <style name=\"").append(name).append("\"/>\n"); break;
          case "array": values.append("  <array name=\"").append(name).append("\"/>\n"); break;
          case "drawable": case "mipmap":
            file(outRes, type, name, "<shape " + xmlns + "/>"); break;
          case "anim": file(outRes, type, name, "<alpha " + xmlns + " android:duration=\"1\"/>"); break;
          case "layout": file(outRes, type, name, "<FrameLayout " + xmlns + " android:layout_width=\"match_parent\" android:layout_height=\"match_parent\"/>"); break;
          case "xml": file(outRes, type, name, "<PreferenceScreen/>"); break;
          default: file(outRes, type, name, "<dummy/>");
        }
      }
    }
    // styleables: declare-styleable with the attrs the array lists (ids resolved via R.attr)
    for (Map.Entry<String, List<Long>> e : r.arrays.entrySet()) {
      values.append("  <declare-styleable name=\"").append(e.getKey()).append("\">\n");
      for (long id : e.getValue()) {
        String attr = attrById.get(id);
        if (attr == null) {
          // an android: attribute: find the index field Styleable_android_x whose value is its position
          String prefix = e.getKey() + "_android_";
          int pos = e.getValue().indexOf(id);
          attr = r.ints.get("styleable").entrySet().stream()
              .filter(f -> f.getKey().startsWith(prefix) && f.getValue() == pos)
              .map(f -> "android:" + f.getKey().substring(prefix.length())).findFirst().orElse(null);
        }
        if (attr != null) values.append("    <attr name=\"").append(attr).append("\"/>\n");
      }
      values.append("  </declare-styleable>\n");
    }
    values.append("</resources>\n");
    Path v = outRes.resolve("values/dummy_values.xml");
    Files.createDirectories(v.getParent());
    write(v, values.toString());
    System.out.println("dummy-res: wrote " + outRes);
  }

  static void file(Path res, String type, String name, String body) throws IOException {
    Path p = res.resolve(type).resolve(name + ".xml");
    Files.createDirectories(p.getParent());
    write(p, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + body + "\n");
  }

  // ---------------------------------------------------------------- AAR res for aapt v1
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
  static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr\\s+([^>]*?)\\bformat=\"[^\"]*\"\\s*([^>]*?name=\"android:[^\"]+\"[^>]*)>|<attr\\s+([^>]*?name=\"android:[^\"]+\"[^>]*?)\\s*\\bformat=\"[^\"]*\"([^>]*)>");
  static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable\\b.*?</declare-styleable>");
  static final Pattern STYLEABLE_ATTR = Pattern.compile("(?s)[ \\t]*<attr\\s+[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)[ \\t]*\\n?");

  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
  static final Pattern SDK31_DIR = Pattern.compile("^[^/]*-v(3[1-9]|[4-9][0-9])(/|$)");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static void fixAarRes(Path src, Path dst) throws IOException {
    // aapt2 <macro>s (material): aapt v1 knows none, so each @macro/x is replaced by its value
    Map<String, String> macros = new HashMap<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        if (!p.toString().endsWith(".xml") || !p.getParent().getFileName().toString().startsWith("values")) continue;
        Matcher m = MACRO.matcher(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path q = dst.resolve(src.relativize(p).toString());
        // API 31+ folders name android resources that Debian's framework-res (API 29) lacks
        if (p.getParent() != null && SDK31_DIR.matcher(src.relativize(p).toString()).find()) continue;
        if (Files.isDirectory(p)) { Files.createDirectories(q); continue; }
        String dir = p.getParent().getFileName().toString();
        if (p.toString().endsWith(".xml")) {
          String xml = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
          if (!macros.isEmpty()) {
            xml = MACRO.matcher(xml).replaceAll("");
            for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
              Matcher m = MACRO_REF.matcher(xml);
              StringBuilder sb = new StringBuilder();
              while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
              m.appendTail(sb);
              xml = sb.toString();
            }
          }
          // aapt2 takes an @id/x that is defined later in the file, aapt v1 only @+id/x
          if (dir.startsWith("layout")) xml = xml.replace("\"@id/", "\"@+id/");
          write(q, dir.startsWith("values") ? fixValues(xml) : xml);
        } else {
          Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static String fixValues(String xml) {
    // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
    xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
    // a fraction in <dimen> (aapt2) is only taken by aapt v1 as <item type="dimen">
    xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
    // a format on an android: attr is a redefinition for aapt v1 ("already been defined")
    Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String rep = m.group(1) != null ? "<attr " + m.group(1) + m.group(2) + ">" : "<attr " + m.group(3) + m.group(4) + ">";
      m.appendReplacement(sb, Matcher.quoteReplacement(rep.replaceAll("\\s+", " ").replace(" >", ">").replace(" />", "/>")));
    }
    m.appendTail(sb);
    xml = sb.toString();
    // the same attr listed twice in one declare-styleable: keep the first
    m = STYLEABLE.matcher(xml);
    sb = new StringBuilder();
    while (m.find()) {
      String block = m.group();
      Set<String> seen = new HashSet<>();
      Matcher am = STYLEABLE_ATTR.matcher(block);
      StringBuilder bb = new StringBuilder();
      while (am.find()) am.appendReplacement(bb, seen.add(am.group(1)) ? Matcher.quoteReplacement(am.group()) : "");
      am.appendTail(bb);
      m.appendReplacement(sb, Matcher.quoteReplacement(bb.toString()));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  // ---------------------------------------------------------------- framework supplement
  static void frameworkSupplement(Path androidAll, Path outDir, long maxExisting) throws Exception {
    Map<String, Integer> attrs = new TreeMap<>();
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      Class<?> c = Class.forName("android.R$attr", false, cl);
      for (java.lang.reflect.Field f : c.getFields()) {
        if (f.getType() == int.class) {
          int v = f.getInt(null);
          if ((v & 0xffffffffL) > maxExisting && (v >>> 16) == 0x0101) attrs.put(f.getName(), v);
        }
      }
    }
    StringBuilder a = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    StringBuilder p = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (Map.Entry<String, Integer> e : attrs.entrySet()) {
      // Formats are not in android.R; lStar (used by androidx color state lists) is a float.
      String format = e.getKey().equals("lStar") ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction";
      a.append("  <attr name=\"").append(e.getKey()).append("\" format=\"").append(format).append("\"/>\n");
      p.append("  <public type=\"attr\" name=\"").append(e.getKey()).append("\" id=\"").append(hex(e.getValue() & 0xffffffffL)).append("\"/>\n");
    }
    a.append("</resources>\n");
    p.append("</resources>\n");
    Files.createDirectories(outDir.resolve("res/values"));
    write(outDir.resolve("res/values/attrs.xml"), a.toString());
    write(outDir.resolve("res/values/public.xml"), p.toString());
    write(outDir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    System.out.println("framework-supplement: " + attrs.size() + " android attrs above " + hex(maxExisting));
  }

  // ---------------------------------------------------------------- check
  static int checkR(Path mine, Path aapt, int attrType) throws IOException {
    RClass a = parseR(mine), b = parseR(aapt);
    if (attrType > 1) { // compare with the ids as they will be after swap-types
      for (LinkedHashMap<String, Long> m : b.ints.values()) m.replaceAll((k, v) -> swapId(v, attrType));
      for (List<Long> l : b.arrays.values()) l.replaceAll(v -> swapId(v, attrType));
    }
    int bad = 0, ok = 0;
    for (Map.Entry<String, LinkedHashMap<String, Long>> t : a.ints.entrySet()) {
      Map<String, Long> other = b.ints.getOrDefault(t.getKey(), new LinkedHashMap<>());
      for (Map.Entry<String, Long> f : t.getValue().entrySet()) {
        Long v = other.get(f.getKey());
        if (!f.getValue().equals(v)) {
          System.err.println("MISMATCH R." + t.getKey() + "." + f.getKey() + ": R.java " + hex(f.getValue()) + ", aapt " + (v == null ? "missing" : hex(v)));
          bad++;
        } else ok++;
      }
    }
    for (Map.Entry<String, List<Long>> e : a.arrays.entrySet()) {
      List<Long> v = b.arrays.get(e.getKey());
      if (!e.getValue().equals(v)) {
        System.err.println("MISMATCH R.styleable." + e.getKey() + "[]: R.java " + e.getValue() + ", aapt " + v);
        bad++;
      } else ok++;
    }
    System.out.println("check-r: " + ok + " equal, " + bad + " different");
    return bad == 0 ? 0 : 1;
  }

  /** The app's attr type id in R.java (0x01 if it has no attr). */
  static int attrType(RClass r) {
    Map<String, Long> attrs = r.ints.get("attr");
    if (attrs == null || attrs.isEmpty()) return 1;
    return (int) ((attrs.values().iterator().next() >> 16) & 0xff);
  }

  /** Swaps type ids 0x01 and attrType in an id of package 0x7f. */
  static long swapId(long id, int attrType) {
    if ((id >>> 24) != 0x7f || attrType == 1) return id;
    int t = (int) ((id >> 16) & 0xff);
    int nt = t == 1 ? attrType : t == attrType ? 1 : t;
    return (id & 0xff00ffffL) | ((long) nt << 16);
  }

  static int swapRef(int ref, int attrType) { return (int) swapId(ref & 0xffffffffL, attrType); }

  // ---------------------------------------------------------------- type swap in the apk
  static void swapTypesApk(Path in, Path out, int attrType) throws IOException {
    Path tmp = out.resolveSibling(out.getFileName() + ".tmp");
    int arsc = 0, xml = 0;
    try (java.util.zip.ZipFile zf = new java.util.zip.ZipFile(in.toFile());
         java.util.zip.ZipOutputStream zo = new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp))) {
      for (java.util.zip.ZipEntry e : Collections.list(zf.entries())) {
        byte[] data = zf.getInputStream(e).readAllBytes();
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (attrType != 1 && e.getName().equals("resources.arsc")) { swapTable(b, attrType); arsc++; }
        else if (attrType != 1 && data.length >= 8 && b.getShort(0) == 0x0003 && b.getShort(2) == 8) { swapXml(b, attrType); xml++; }
        java.util.zip.ZipEntry ne = new java.util.zip.ZipEntry(e.getName());
        if (e.getMethod() == java.util.zip.ZipEntry.STORED || e.getName().equals("resources.arsc")) {
          java.util.zip.CRC32 crc = new java.util.zip.CRC32();
          crc.update(data);
          ne.setMethod(java.util.zip.ZipEntry.STORED);
          ne.setSize(data.length);
          ne.setCompressedSize(data.length);
          ne.setCrc(crc.getValue());
        }
        zo.putNextEntry(ne);
        zo.write(data);
        zo.closeEntry();
      }
    }
    Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
    System.out.println("swap-types: 0x01 <-> 0x" + String.format("%02x", attrType) + " in " + arsc + " table(s), " + xml + " XML file(s) -> " + out);
  }

  static void swapValue(java.nio.ByteBuffer b, int valuePos, int attrType) {
    int dataType = b.get(valuePos + 3) & 0xff;
    if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
      b.putInt(valuePos + 4, swapRef(b.getInt(valuePos + 4), attrType));
    }
  }

  static void swapTable(java.nio.ByteBuffer b, int attrType) {
    int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
    for (int pos = headerSize; pos < size; ) {
      int type = b.getShort(pos) & 0xffff, csize = b.getInt(pos + 4);
      if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) swapPackage(b, pos, attrType);
      pos += csize;
    }
  }

  static void swapPackage(java.nio.ByteBuffer b, int pkg, int attrType) {
    int headerSize = b.getShort(pkg + 2) & 0xffff, size = b.getInt(pkg + 4);
    // type string pool: string i names type i+1, so swap the offsets of strings 0 and attrType-1
    int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
    int count = b.getInt(typeStrings + 8);
    int poolHeader = b.getShort(typeStrings + 2) & 0xffff;
    if (count < attrType) throw new IllegalStateException("type string pool has only " + count + " types");
    int o1 = typeStrings + poolHeader, o2 = typeStrings + poolHeader + 4 * (attrType - 1);
    int t = b.getInt(o1); b.putInt(o1, b.getInt(o2)); b.putInt(o2, t);
    b.putInt(typeStrings + 16, b.getInt(typeStrings + 16) & ~1); // not sorted any more
    for (int pos = pkg + headerSize; pos < pkg + size; ) {
      int type = b.getShort(pos) & 0xffff, csize = b.getInt(pos + 4);
      if (type == 0x0202 || type == 0x0201) { // typeSpec / type: id byte
        int id = b.get(pos + 8) & 0xff;
        b.put(pos + 8, (byte) (id == 1 ? attrType : id == attrType ? 1 : id));
      }
      if (type == 0x0201) swapTypeChunk(b, pos, attrType);
      pos += csize;
    }
  }

  static void swapTypeChunk(java.nio.ByteBuffer b, int chunk, int attrType) {
    int headerSize = b.getShort(chunk + 2) & 0xffff;
    int flags = b.get(chunk + 9) & 0xff;
    if ((flags & 0x01) != 0) throw new IllegalStateException("sparse type chunk: not written by aapt v1");
    int entryCount = b.getInt(chunk + 12), entriesStart = b.getInt(chunk + 16);
    for (int i = 0; i < entryCount; i++) {
      int off = b.getInt(chunk + headerSize + 4 * i);
      if (off == -1) continue;
      int e = chunk + entriesStart + off;
      int esize = b.getShort(e) & 0xffff, eflags = b.getShort(e + 2) & 0xffff;
      if ((eflags & 0x0001) != 0) { // complex: parent, count, then (name, Res_value) maps
        b.putInt(e + 8, swapRef(b.getInt(e + 8), attrType));
        int n = b.getInt(e + 12);
        for (int m = 0, p = e + esize; m < n; m++, p += 12) {
          b.putInt(p, swapRef(b.getInt(p), attrType));
          swapValue(b, p + 4, attrType);
        }
      } else {
        swapValue(b, e + esize, attrType);
      }
    }
  }

  static void swapXml(java.nio.ByteBuffer b, int attrType) {
    int size = b.getInt(4);
    for (int pos = 8; pos < size; ) {
      int type = b.getShort(pos) & 0xffff, hsize = b.getShort(pos + 2) & 0xffff, csize = b.getInt(pos + 4);
      if (type == 0x0180) { // resource map: attribute ids
        for (int p = pos + hsize; p < pos + csize; p += 4) b.putInt(p, swapRef(b.getInt(p), attrType));
      } else if (type == 0x0102) { // start element: attributes' typed values
        int ext = pos + hsize;
        int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, attrCount = b.getShort(ext + 12) & 0xffff;
        for (int i = 0; i < attrCount; i++) swapValue(b, ext + attrStart + i * attrSize + 12, attrType);
      } else if (type == 0x0104) { // cdata
        swapValue(b, pos + hsize + 4, attrType);
      }
      pos += csize;
    }
  }

  static final Pattern HEX_ID = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})");

  static void swapTypesJava(Path dir, int attrType) throws IOException {
    if (attrType == 1) return;
    int n = 0;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".java"))::iterator) {
        String src = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        Matcher m = HEX_ID.matcher(src);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          long id = Long.parseLong("7f" + m.group(1) + m.group(2), 16);
          m.appendReplacement(sb, String.format("0x%08x", swapId(id, attrType)));
        }
        m.appendTail(sb);
        write(p, sb.toString());
        n++;
      }
    }
    System.out.println("swap-types-java: " + n + " file(s) under " + dir);
  }

  static void write(Path p, String s) throws IOException {
    Files.write(p, s.getBytes(StandardCharsets.UTF_8));
  }
}
