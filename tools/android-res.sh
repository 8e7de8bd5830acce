#!/usr/bin/env bash
# Prepares an Android app for a Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks every AAR that Maven resolved: classes.jar (+ libs/*.jar) into target/classes
#     (test-only AARs into target/test-classes), res/ into target/android/aar-res (made aapt-v1-safe);
#  2. pins the app's resources to the ids of the hand-written R.java (res/values/public.xml);
#  3. packages app + AAR resources with Debian's aapt v1 into target/android/resources.ap_,
#     the apk Robolectric loads, and generates the library R classes for that same apk;
#  4. checks that every id in the hand-written R.java equals the id in the apk.
# Needs: aapt, android-framework-res, unzip (Debian packages) and a JDK.
#  0. copies src/main/java and stubs/ to <build dir>/stage/java, less the files listed in
#     tools/excluded.txt (first-commit files that don't compile yet, see the README).
# Usage: android-res.sh <android-all.jar> <app R.java> <build dir>
set -euo pipefail
ANDROID_ALL=$1
APP_R=$2
BASE=$(pwd)
TARGET=${3:-$BASE/target}
OUT=$TARGET/android

# 0. sources
rm -rf "$TARGET/stage"; mkdir -p "$TARGET/stage/java"
cp -r "$BASE/src/main/java/." "$TARGET/stage/java/"
if [ -d "$BASE/stubs" ]; then cp -r "$BASE/stubs/." "$TARGET/stage/java/"; find "$TARGET/stage/java" -type f ! -name '*.java' ! -name '*.kt' -delete; fi
if [ -f "$BASE/tools/excluded.txt" ]; then
  { grep -v -e '^#' -e '^$' "$BASE/tools/excluded.txt" || true; } | sed 's/[[:space:]].*//' | while IFS= read -r f; do rm -f "$TARGET/stage/java/${f#src/main/java/}"; done
fi
# compile the helper once (the single-file launcher would recompile it on every call)
if [ ! -f "$OUT/tool/AndroidRes.class" ] || [ "$BASE/tools/AndroidRes.java" -nt "$OUT/tool/AndroidRes.class" ]; then
  mkdir -p "$OUT/tool" && javac -d "$OUT/tool" "$BASE/tools/AndroidRes.java"
fi
TOOL="java -cp $OUT/tool AndroidRes"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
# Highest android:attr id in Debian's framework-res.apk (API 29); newer attrs come from android-all.
FRAMEWORK_RES_MAX_ATTR=0x01010606
MANIFEST=$BASE/src/main/AndroidManifest.xml
if [ ! -f "$MANIFEST" ]; then echo "android-res: no $MANIFEST yet: placeholder resources from R.java" >&2; ANDROID_RES_MODE=dummy; fi
if [ "${ANDROID_RES_MODE:-real}" = dummy ]; then
  mkdir -p "$OUT/dummy-manifest"; MANIFEST=$OUT/dummy-manifest/AndroidManifest.xml
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.brivitia.clubmemberpro"/>\n' > "$MANIFEST"
fi
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$OUT/aar" "$OUT/aar-res" "$OUT/app-res" "$OUT/r-gen" "$TARGET/generated-sources/android-r"
mkdir -p "$OUT/aar" "$OUT/aar-res" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/android-r"

# javac pass 2 (dagger-compiler) must run again whenever pass 1 does: remove its class files so that
# maven-compiler-plugin sees its sources as stale (it skips them otherwise, leaving an old component)
while IFS= read -r src; do
  rel=${src#"$BASE"/src/main/java/}; cls=$TARGET/classes/${rel%.java}
  rm -f "$cls.class" "$cls"\$*.class "$(dirname "$cls")/Dagger$(basename "$cls")"_*.class
done < <(find "$BASE/src/main/java" \( -name 'Hilt_*.java' -o -name '*_HiltComponents.java' \) 2>/dev/null)

# 1. AARs (copied by maven-dependency-plugin: aar-main = compile+runtime scope, aar-all = every scope)
extra_packages=()
main_aars=()
for aar in "$OUT"/aar-all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$OUT/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -e "$OUT/aar-main/$name.aar" ]; then classes=$TARGET/classes; else classes=$TARGET/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  [ "$classes" = "$TARGET/classes" ] || continue
  main_aars+=("$dir")
  # a library whose R.txt lists resources gets its own R class (its classes.jar refers to it)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then extra_packages+=("$pkg"); fi
  fi
done

res_dirs=()
while IFS= read -r d; do res_dirs+=(-S "$d"); done < <($TOOL fix-aar-res "$OUT/aar-res" "${main_aars[@]}")

# 2. app resources + public.xml generated from the hand-written R.java
mkdir -p "$OUT/app-res"
if [ "${ANDROID_RES_MODE:-real}" = dummy ]; then
  # placeholders for every R entry: only for compile checks while src/main/res is being written
  $TOOL dummy-res "$APP_R" "$OUT/app-res"
elif [ -d "$BASE/src/main/res" ]; then cp -r "$BASE/src/main/res/." "$OUT/app-res/"; fi
mkdir -p "$OUT/app-res/values"
$TOOL public-xml "$APP_R" "$OUT/app-res/values/public.xml" "$BASE/src/main/res"
attr_type=$(cat "$OUT/app-res/values/attr-type.txt"); rm "$OUT/app-res/values/attr-type.txt"

# android:attr entries newer than Debian's framework-res (API 29), e.g. android:lStar (androidx.core)
if [ ! -f "$OUT/framework-supplement.apk" ]; then
  $TOOL framework-supplement "$ANDROID_ALL" "$OUT/framework-supplement" "$FRAMEWORK_RES_MAX_ATTR"
  aapt package -f -x -M "$OUT/framework-supplement/AndroidManifest.xml" -S "$OUT/framework-supplement/res" \
    -F "$OUT/framework-supplement.apk"
fi

# 3. package (the supplement must come first: aapt v1 only sees entries up to the first package's count)
pkgs=$(IFS=:; echo "${extra_packages[*]}")
mkdir -p "$OUT/r-gen"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" -S "$OUT/app-res" "${res_dirs[@]}" \
  -I "$OUT/framework-supplement.apk" -I "$FRAMEWORK_RES" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
  -F "$OUT/resources-aapt.ap_" -J "$OUT/r-gen" ${pkgs:+--extra-packages "$pkgs"} 2>&1 \
  | { grep -v -e 'entry index(.*) is beyond type entryCount' -e 'ResTable_typeSpec entry count inconsistent' || true; }
[ -f "$OUT/resources-aapt.ap_" ] || { echo "aapt failed" >&2; exit 1; }

# 4. check ids, swap attr back to its R.java type id, library R classes for the compiler
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
app_r_gen=$OUT/r-gen/${app_pkg//.//}/R.java
$TOOL check-r "$APP_R" "$app_r_gen" "$attr_type"
cp "$MANIFEST" "$OUT/AndroidManifest.xml"   # the manifest that Robolectric reads (test_config.properties)
$TOOL swap-types "$OUT/resources-aapt.ap_" "$OUT/resources.ap_" "$attr_type"
rm "$app_r_gen"
cp -r "$OUT/r-gen/." "$TARGET/generated-sources/android-r/"
$TOOL swap-types-java "$TARGET/generated-sources/android-r" "$attr_type"
