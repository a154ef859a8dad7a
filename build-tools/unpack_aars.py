#!/usr/bin/env python3
"""Unpacks each AAR in IN_DIR into OUT_DIR/<name>/ (for its res/ and manifest) and merges the
classes of its classes.jar and libs/*.jar into CLASSES_DIR, so that the libs module's jar holds them.
Rewrites <id> tags for Debian's aapt. Usage: unpack_aars.py IN_DIR OUT_DIR CLASSES_DIR"""
import io, os, re, sys, zipfile

src, out, classes = sys.argv[1:4]
for name in sorted(os.listdir(src)):
    if not name.endswith('.aar'):
        continue
    dest = os.path.join(out, name[:-4])
    with zipfile.ZipFile(os.path.join(src, name)) as aar:
        aar.extractall(dest)
        for entry in aar.namelist():
            # Debian's aapt (Android 10) knows <item type="id"> but not the newer <id> tag.
            if re.match(r'res/values[^/]*/[^/]+\.xml$', entry):
                path = os.path.join(dest, entry)
                text = open(path, encoding='utf-8').read()
                open(path, 'w', encoding='utf-8').write(
                    re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text))
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for item in jar.namelist():
                        if item.endswith('.class') or (not item.endswith('/') and not item.startswith('META-INF/')):
                            jar.extract(item, classes)
