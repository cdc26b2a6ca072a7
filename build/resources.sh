#!/bin/bash
# Compiles the app's resources with those of every unpacked AAR through Debian's aapt (v1):
# R.java for the app, its second namespace and each library package, and target/resources.ap_ for Robolectric.
set -e
shopt -s nullglob
cd "$(dirname "$0")/.."
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
sum=$(md5sum build/mend-aar-res.py | cut -d' ' -f1)
[ "$(cat "$T/aars/.mended" 2>/dev/null)" = "$sum" ] || rm -rf "$T/aars"
for a in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -q -o "$a" -d "$d"; }
done
if [ ! -f "$T/aars/.mended" ]; then python3 build/mend-aar-res.py "$T/aars"; echo "$sum" > "$T/aars/.mended"; fi
dirs=() pkgs=(com.dream.tmbz com.dalritro.pipi.wallpaper.textlock com.talratra.guang dev.utils com.kwad.sdk com.qq.e)
for d in "$T"/aars/*/; do
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then dirs+=(-S "$d/res"); pkgs+=("$p")
  elif [ -s "$d/R.txt" ]; then pkgs+=("$p"); fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${dirs[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
