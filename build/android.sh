#!/usr/bin/env bash
# Android part of the build: puts the classes of the unpacked AARs on the class path and links the
# app's resources with theirs (aapt2), writing com.torvolin.app.R, each library's R, and the
# resource package Robolectric reads. Called by the pom (generate-sources) with the target dir.
set -euo pipefail
target=$1
aars=$target/aars
out=$target/android
gen=$target/generated-sources/r
mkdir -p "$out/res" "$target/classes" "$target/test-classes" "$gen"

packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name/
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  dest=$target/classes
  case "$name" in monitor-*) dest=$target/test-classes ;; esac
  stamp=$out/$name.unpacked
  if [ ! -e "$stamp" ]; then
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$dest"
    done
    touch "$stamp"
  fi
  [ "$dest" = "$target/classes" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$out/res/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/res/$name.zip"
  fi
done

rm -f "$out/app.zip"
aapt2 compile --dir src/main/res -o "$out/app.zip"
libs=()
for z in "$out"/res/*.zip; do libs+=(-R "$z"); done
rm -rf "$gen" && mkdir -p "$gen"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libs[@]}" -R "$out/app.zip" -A src/main/assets \
  --java "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -o "$target/app.ap_"
