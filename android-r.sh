#!/usr/bin/env bash
# Unzips the served AARs into target/classes and makes every R class with one aapt run.
# Called by Maven in generate-sources, after the AARs are copied to target/aar; $1 is the R source folder.
set -euo pipefail
cd "$(dirname "$0")"
out=$1; aar=target/aar
mkdir -p "$out" target/classes target/test-classes
args=(); pkgs=()
for f in "$aar"/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -q -o "$f" -d "$d"
  case "$f" in *monitor-*|*espresso-idling-resource-*) dest=target/test-classes;; *) dest=target/classes;; esac
  # The app has its own fork of the floating action button, so the library's one stays out.
  skip=(); case "$f" in *CircularFloatingActionMenu*) skip=(-x 'com/oguzdev/circularfloatingactionmenu/library/FloatingActionButton*');; esac
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest" "${skip[@]}"
  if [ -d "$d/res" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ -d src/main/res ] && args=(-S src/main/res "${args[@]}")
[ -d src/main/assets ] && args+=(-A src/main/assets)
pkgs+=(it.zenvarix.sh2)  # the sensor app names R unqualified in its package
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/resources.ap_ \
  ${extra:+--extra-packages "$extra"} 2> >(grep -v "libpng warning" >&2)
