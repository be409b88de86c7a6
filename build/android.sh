#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources:
#  1. unpack each AAR dependency and put its classes into target/classes;
#  2. rewrite the support-library references of ARouter (api and compiler) and JiaoZiVideoPlayer
#     to AndroidX with jarjar (what Gradle's jetifier does);
#  3. build R for the app, its modules and every library, R2 for ButterKnife, and the resource
#     package that Robolectric loads, with Debian's aapt v1.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
jetify() { java -cp "$(ls "$T"/jarjar/*.jar | tr '\n' :)" org.pantsbuild.jarjar.Main process build/jetifier.rules "$1" "$2"; }

res=(-S src/main/res)
pkgs=com.cyvador.resource:com.cyvador.metronome:com.cyvador.library:unnamed
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  case "$name" in
    arouter-api|jiaozivideoplayer) jetify "$dir/classes.jar" "$dir/jetified.jar"; mv "$dir/jetified.jar" "$dir/classes.jar" ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then pkgs="$pkgs:$pkg"; fi
done
# Test-only AARs (androidx.test, which Robolectric needs) go on the test class path only.
for aar in "$T"/test-aars/*.aar; do
  if [ -f "$T/aars/$(basename "$aar")" ]; then continue; fi
  unzip -p "$aar" classes.jar > "$T/test-aar-classes.jar"
  unzip -qo "$T/test-aar-classes.jar" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null || true
done
rm -f "$T/test-aar-classes.jar"
jetify "$T/processor/arouter-compiler.jar" "$T/processor/arouter-compiler-androidx.jar"

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# ButterKnife's R2: the same ids under another name, for the packages whose annotations use it.
for pkg in com.fenvezo.cyvador com.cyvador.metronome; do
  dir="$T/generated-sources/r/${pkg//.//}"
  sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done

# Robolectric's binary resource mode reads this file from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.fenvezo.cyvador
PROPS
