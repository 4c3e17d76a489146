#!/usr/bin/env bash
# Makes the Android libraries (AARs), the resources and the sources usable by a plain JVM build. Maven runs it in
# generate-sources (see pom.xml); it needs Debian's aapt, android-framework-res and unzip packages.
#   1. stages src/main/java and stubs/java into target/staged-src, leaving out the paths that README.md lists
#      under "Not in the build yet" (one `path` or `glob` per bullet)
#   2. unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes go to target/classes,
#      its res/ to target/aar/<name>/res (patched by android-res.pl fix for aapt v1)
#   3. aapt compiles the app's res/ + the libraries' res/ into target/android/resources.ap_ and R.java, and the factory
#      build's (src/factory/res over them) into target/android/factory/resources.ap_
#   4. writes one R class per library (its own symbols, the app's values) and per package in build/r-packages.txt
#   5. points Robolectric at the manifest and a resource APK: target/robolectric/{normal,factory}/com/android/tools/
#      test_config.properties
set -euo pipefail
base=$(cd "$1" && pwd); out=$2
framework=/usr/share/android-framework-res/framework-res.apk; api=29
manifest=$base/src/main/AndroidManifest.xml
if ! command -v aapt >/dev/null || [ ! -f "$framework" ] || ! command -v unzip >/dev/null; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-prep: installing Debian packages aapt android-framework-res unzip" >&2
    { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip; } >&2
  else
    echo "android-prep: needs Debian packages: apt-get install -y aapt android-framework-res unzip" >&2; exit 1
  fi
fi

staged=$out/staged-src
rm -rf "$staged"; mkdir -p "$staged"
mapfile -t left_out < <(sed -n '/^## Not in the build yet/,/^## [^N]/p' "$base/README.md" | grep '^- ' | grep -o '`src/main/java/[^`]*`' | tr -d '`')
(cd "$base" && find src/main/java $([ -d stubs/java ] && echo stubs/java) -type f \( -name '*.java' -o -name '*.kt' \)) | while read -r f; do
  for p in "${left_out[@]}"; do
    # shellcheck disable=SC2053
    [[ $f == $p || $f == $p/* ]] && continue 2
  done
  rel=${f#src/main/java/}; rel=${rel#stubs/java/}
  mkdir -p "$staged/$(dirname "$rel")"; cp "$base/$f" "$staged/$rel"
done

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
gen=$out/generated-sources/r
# target/classes gets the libraries' classes anew (a version change leaves no stale classes); the build compiles after
rm -rf "$out/aar" "$gen" "$out/android" "$out/classes"; mkdir -p "$out/aar" "$gen" "$out/android" "$out/classes"

res=(); assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
for a in "$out"/aars/*.aar; do
  d=$out/aar/$(basename "$a" .aar); mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out/classes"; done
  # the pre-AndroidX support library (brought by ARouter) repeats androidx.core's resources with other formats;
  # Gradle's Jetifier would have replaced it, here only its classes are kept
  case $(basename "$d") in com.android.support.*|android.arch.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then perl "$base/build/android-res.pl" fix "$d/res" "$api"; res+=(-S "$d/res"); fi
done

aapt package -f -m --auto-add-overlay -M "$manifest" -S "$base/src/main/res" "${assets[@]}" "${res[@]}" -I "$framework" \
  -J "$gen" -F "$out/android/resources.ap_" --output-text-symbols "$out/android"
# the factory build: src/factory/res over src/main/res (aapt takes the first -S that has a resource), the same ids
mkdir -p "$out/android/factory"
aapt package -f --auto-add-overlay -M "$manifest" -S "$base/src/factory/res" -S "$base/src/main/res" "${assets[@]}" "${res[@]}" \
  -I "$framework" -F "$out/android/factory/resources.ap_"

# the next build copies the AARs anew, so that a changed version leaves no stale one behind
rm -rf "$out/aars"

for d in "$out"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ "$p" = "$pkg" ] || perl "$base/build/android-res.pl" rjava "$out/android/R.txt" "$gen" "$p" "$d/R.txt"
done
# the project's own modules and the packages whose files import an R of their own: the app's table
while read -r p; do
  [ -n "$p" ] && perl "$base/build/android-res.pl" rjava "$out/android/R.txt" "$gen" "$p" "$out/android/R.txt"
done < "$base/build/r-packages.txt"

# one test_config.properties per build, in a directory that pom.xml puts on its Surefire execution's class path
# (none in test-classes, which comes first on every class path: an earlier build's copy there goes)
rm -f "$out/test-classes/com/android/tools/test_config.properties"
robolectric_config() { # <build> <resource APK>
  mkdir -p "$out/robolectric/$1/com/android/tools"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$manifest" "$2" "$pkg" \
    > "$out/robolectric/$1/com/android/tools/test_config.properties"
}
robolectric_config normal "$out/android/resources.ap_"
robolectric_config factory "$out/android/factory/resources.ap_"
