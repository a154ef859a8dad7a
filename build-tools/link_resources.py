#!/usr/bin/env python3
"""Links the app's resources with those of the unpacked AARs by one run of Debian's aapt: writes the
R classes (the app's packages and each AAR's) and the resource APK, and tells Robolectric where
they are in com/android/tools/test_config.properties.
The app's assets (src/main/assets beside RES_DIR) go into the APK too.
Usage: link_resources.py MANIFEST RES_DIR AAR_DIR R_OUT APK_OUT TEST_CONFIG_DIR"""
import os, re, subprocess, sys

manifest, res, aars, r_out, apk, config_dir = sys.argv[1:7]
APP_PACKAGES = ['app', 'res', 'resources', 'com.belritra.datacapture.barcode']  # com.dortero.cornedbeef holds its own R
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

packages, res_dirs = list(APP_PACKAGES), [res]
for name in sorted(os.listdir(aars)):
    lib_manifest = os.path.join(aars, name, 'AndroidManifest.xml')
    if os.path.exists(lib_manifest):
        packages.append(re.search(r'package="([^"]+)"', open(lib_manifest).read()).group(1))
    if os.path.isdir(os.path.join(aars, name, 'res')):
        res_dirs.append(os.path.join(aars, name, 'res'))

os.makedirs(r_out, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
       '-J', r_out, '-F', apk, '--extra-packages', ':'.join(p for p in dict.fromkeys(packages))]
for d in res_dirs:
    cmd += ['-S', d]
assets = os.path.join(os.path.dirname(res), 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
subprocess.run(cmd, check=True)

os.makedirs(os.path.join(config_dir, 'com/android/tools'), exist_ok=True)
app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
with open(os.path.join(config_dir, 'com/android/tools/test_config.properties'), 'w') as out:
    out.write(f'android_resource_apk={os.path.abspath(apk)}\n'
              f'android_merged_manifest={os.path.abspath(manifest)}\n'
              f'android_custom_package={app_package}\n')
