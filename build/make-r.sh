#!/usr/bin/env bash
# Makes R.java for the app, every AAR's package and the stand-ins', and the resource APK that Robolectric reads.
# Run by Maven (antrun, generate-sources) from the project folder; $1 is the framework-res.apk to link against.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
out=target/generated-sources/r
mkdir -p "$out"
res=(-S stubs/android/res) packages=(com.liaoinstan.springview)
for dir in target/aar/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" --extra-packages "$extra" -J "$out" -F target/ucarmall.ap_
