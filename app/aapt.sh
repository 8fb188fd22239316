#!/usr/bin/env bash
# Makes R (the app's and each AAR package's) and the resource apk Robolectric reads, with Debian's aapt.
set -e
aar=../libs/target/aar
res=() pkgs=()
for d in "$aar"/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # photoview's R stands in the first commit's sources
  [ "$p" = uk.co.senab.photoview ] || pkgs+=("$p")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -A ../src/main/assets "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
