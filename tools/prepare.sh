#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs, compiles the resources with aapt (R classes,
# resources.ap_), writes BuildConfig, Robolectric's test_config.properties and the kotlinc argument file.
set -euo pipefail
T=$1 APP_ID=$2 BUILD_TYPE=$3 FLAVOR=$4 VERSION_CODE=$5 VERSION_NAME=$6 MODULE=$7
ROOT=$(cd "$(dirname "$0")/.." && pwd)
LEFT_OUT=${LEFT_OUT:-$ROOT/left-out.txt}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/res" "$T/merged-assets"

# 1. AARs: classes into target/classes, resources and assets staged for aapt
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/merged-assets/"
    touch "$dir/.done"
  fi
done
unzip -q -o "$T"/kotlin-plugins/monitor.aar classes.jar -d "$T/monitor" && unzip -q -o "$T/monitor/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
[ -d "$ROOT/src/main/assets" ] && cp -r "$ROOT/src/main/assets/." "$T/merged-assets/"

# 2. android-all without its Kotlin metadata, which kotlinc 1.7 can't read
CP=$(cat "$T/compile-classpath.txt")
ANDROID_ALL=$(tr ':' '\n' <<<"$CP" | grep '/android-all-')
if [ ! -f "$T/android-all-stripped.jar" ]; then
  cp "$ANDROID_ALL" "$T/android-all-stripped.jar"
  zip -q -d "$T/android-all-stripped.jar" 'META-INF/*.kotlin_module' >/dev/null || true
fi
CP=$(tr ':' '\n' <<<"$CP" | grep -v '/android-all-' | paste -sd:):$T/android-all-stripped.jar:$T/classes

# 3. resources: aapt v1 reads neither res/navigation nor a few newer forms in the AARs' resources
rm -rf "$T/res/app"; cp -r "$ROOT/src/main/res" "$T/res/app"
if [ -d "$T/res/app/navigation" ]; then
  mkdir -p "$T/res/app/xml"; mv "$T/res/app/navigation/"* "$T/res/app/xml/"; rmdir "$T/res/app/navigation"
fi
{ grep -rl '@navigation/' "$T/res/app" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
RES_ARGS=(-S "$T/res/app"); PKGS=()
for dir in "$T"/aar/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then
    if [ ! -d "$T/res/$name" ]; then
      cp -r "$dir/res" "$T/res/$name"
      find "$T/res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
      find "$T/res/$name" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    RES_ARGS+=(-S "$T/res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
GEN=$T/generated-sources/android; rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" -A "$T/merged-assets" -J "$GEN" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/resources.ap_" || [ -n "${ALLOW_AAPT_FAIL:-}" ]
# R.navigation: the graphs were compiled as xml resources; the code reads them as R.navigation
R=$GEN/${APP_ID//.//}/R.java
if [ -d "$ROOT/src/main/res/navigation" ] && [ -f "$R" ]; then
  NAV=$(for f in "$ROOT"/src/main/res/navigation/*.xml; do n=$(basename "$f" .xml)
    sed -n '/public static final class xml {/,/^    }/p' "$R" | grep -E "public static final int $n=" | head -1; done)
  python3 - "$R" "$NAV" <<'PY'
import sys
path, nav = sys.argv[1], sys.argv[2]
src = open(path).read()
i = src.rindex('}')
src = src[:i] + "    public static final class navigation {\n" + nav + "\n    }\n" + src[i:]
open(path, 'w').write(src)
PY
fi

# 4. BuildConfig
mkdir -p "$GEN/${APP_ID//.//}"
cat > "$GEN/${APP_ID//.//}/BuildConfig.java" <<JAVA
/**
 * Automatically generated file. DO NOT MODIFY
 */
package $APP_ID;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$APP_ID";
  public static final String BUILD_TYPE = "$BUILD_TYPE";
  public static final String FLAVOR = "$FLAVOR";
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
}
JAVA

# 5. Robolectric's binary resources
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/merged-assets
android_custom_package=$APP_ID
PROPS

# 6. sources: everything but the left-out list
left_out() { grep -v '^\s*#' "$LEFT_OUT" 2>/dev/null | sed '/^\s*$/d' | sed "s#^#$ROOT/#" || true; }
{ find "$ROOT/src/main/java" "$ROOT/stubs" -name '*.kt' -o -name '*.java' 2>/dev/null; find "$GEN" -name '*.java'; } | sort > "$T/all-sources.txt"
left_out | sort > "$T/left-out-abs.txt"
comm -23 "$T/all-sources.txt" "$T/left-out-abs.txt" > "$T/sources.txt"
grep '\.java$' "$T/sources.txt" > "$T/java-sources.txt" || true
KP=$T/kotlin-plugins
{
  echo "-d"; echo "$T/kotlin-classes"
  echo "-classpath"; echo "$CP"
  echo "-module-name"; echo "$MODULE"
  echo "-jvm-target"; echo "1.8"
  echo "-no-stdlib"; echo "-no-reflect"; echo "-nowarn"; echo "-Xnullability-annotations=@android.annotation:warn"
  echo "-Xplugin=$KP/kotlin-android-extensions.jar"
  echo "-Xplugin=$KP/kotlin-parcelize-compiler.jar"
  echo "-P"; echo "plugin:org.jetbrains.kotlin.android:package=$APP_ID,plugin:org.jetbrains.kotlin.android:variant=main;$ROOT/src/main/res,plugin:org.jetbrains.kotlin.android:experimental=true,plugin:org.jetbrains.kotlin.android:features=views"
  cat "$T/sources.txt"
} | sed 's/.*/"&"/' > "$T/kotlinc.args"
echo "$CP" > "$T/javac-classpath.txt"
rm -rf "$T/kotlin-classes"; mkdir -p "$T/kotlin-classes"
echo "prepare: $(wc -l < "$T/sources.txt") sources, $(wc -l < "$T/left-out-abs.txt") left out"
