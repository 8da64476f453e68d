#!/usr/bin/env bash
# Links ../src/main/res with the resources of the libraries that ../android-libs unpacked, through Debian's aapt
# against its framework-res.apk: writes R.java for the app and for each library package (the libraries' classes
# read their own R), and target/resources.ap_, the resource package that Robolectric loads.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
res=(-S "$root/src/main/res")
pkgs=(com.ixrevan.sns)
for lib in "$root"/android-libs/target/aar/*/; do
  # aapt has no <id> tag (aapt2's short form): it reads the same id as an item
  [ -d "$lib/res/values" ] && sed -i 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g' "$lib"/res/values/*.xml
  [ -d "$lib/res" ] && res+=(-S "$lib/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$app/target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$app/target/generated-sources/r" -F "$app/target/resources.ap_"
python3 "$app/viewbinding.py" "$root" "$app/target/generated-sources/r"
