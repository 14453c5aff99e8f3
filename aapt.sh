# Unpacks the AARs onto the class path and links the resources: R classes and res.apk.
cd target && rm -rf x gen && mkdir -p x gen classes
S= P=relens.large.aperture.camera
for a in aar/*.aar; do
  d=x/$(basename $a .aar) && unzip -qo $a -d $d && unzip -qo $d/classes.jar -d classes
  [ "$(ls $d/res 2>/dev/null)" ] && S="$S -S $d/res" P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
# aapt 1 refuses <id> in values and a format on android: attributes
sed -i -e 's/<id name/<item type="id" name/' -e 's/format="[a-z]*" name="android:/name="android:/' x/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk --extra-packages $P
