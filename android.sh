#!/usr/bin/env bash
# Maven's Android step (generate-sources): puts the classes of the AARs on the class paths, makes R and
# the resource table with aapt, and the hosts file, key store and Robolectric config the tests use.
# Arguments: the AARs (':'-joined paths) of compile scope, of provided scope, and of all scopes.
set -e
rm -rf target/*classes target/aar target/r
mkdir -p target/classes target/test-classes/com/android/tools target/r target/aar
res=() packages=()
for aar in ${3//:/ }; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  out=target/test-classes
  [[ ":$1:$2:" = *":$aar:"* ]] && out=target/classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
  [[ ":$1:" = *":$aar:"* && -d $dir/res ]] && res+=(-S "$dir/res")
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  [[ ":$1:$2:" != *":$aar:"* || $package = androidx.cardview ]] || packages+=("$package")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/r -F target/res.apk
javac -nowarn -d target/classes $(find target/r -name R.java)
echo "127.0.0.1 www.instagram.com i.instagram.com" > target/hosts
[ -f target/ks.p12 ] || keytool -genkeypair -keystore target/ks.p12 -storepass changeit -keyalg RSA -dname CN=x \
  -ext SAN=dns:www.instagram.com,dns:i.instagram.com
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/target/res.apk" \
  > target/test-classes/com/android/tools/test_config.properties
