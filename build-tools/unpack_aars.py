#!/usr/bin/env python3
"""Unpacks each AAR in IN_DIR into OUT_DIR/<name>/ (for its res/ and manifest) and merges the
classes of its classes.jar and libs/*.jar into CLASSES_DIR, so that the libs module's jar holds them.
Rewrites <id> tags for Debian's aapt, and points the classes and layouts of AARs built on the old
support library at AndroidX, as Android's Jetifier does. Usage: unpack_aars.py IN_DIR OUT_DIR CLASSES_DIR"""
import io, os, re, struct, sys, zipfile

# Longest prefixes first.
SUPPORT_TO_ANDROIDX = [
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/v7/widget/LinearLayoutManager', 'androidx/recyclerview/widget/LinearLayoutManager'),
    ('android/support/v7/widget/GridLayoutManager', 'androidx/recyclerview/widget/GridLayoutManager'),
    ('android/support/v7/widget/', 'androidx/appcompat/widget/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/graphics/', 'androidx/core/graphics/'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/util/', 'androidx/collection/'),
    ('android/support/annotation/', 'androidx/annotation/'),
]

def jetify_text(text, sep):
    for old, new in SUPPORT_TO_ANDROIDX:
        text = text.replace(old.replace('/', sep), new.replace('/', sep))
    return text

def jetify_class(data):
    """Rewrites the class file's Utf8 constants; nothing else in a class file holds names."""
    count = struct.unpack('>H', data[8:10])[0]
    out, at, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[at]
        if tag == 1:
            length = struct.unpack('>H', data[at + 1:at + 3])[0]
            text = jetify_text(data[at + 3:at + 3 + length].decode('latin-1'), '/')
            raw = text.encode('latin-1')
            out.append(bytes([1]) + struct.pack('>H', len(raw)) + raw)
            at += 3 + length
        else:
            out.append(data[at:at + 1 + sizes[tag]])
            at += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return b''.join(out) + data[at:]

src, out, classes = sys.argv[1:4]
for name in sorted(os.listdir(src)):
    if not name.endswith('.aar'):
        continue
    dest = os.path.join(out, name[:-4])
    with zipfile.ZipFile(os.path.join(src, name)) as aar:
        aar.extractall(dest)
        for entry in aar.namelist():
            # Debian's aapt (Android 10) knows <item type="id"> but not the newer <id> tag.
            if re.match(r'res/[^/]+/[^/]+\.xml$', entry):
                path = os.path.join(dest, entry)
                text = jetify_text(open(path, encoding='utf-8').read(), '.')
                open(path, 'w', encoding='utf-8').write(
                    re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text))
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for item in jar.namelist():
                        if item.endswith('.class'):
                            data = jar.read(item)
                            if b'android/support/' in data:
                                data = jetify_class(data)
                            os.makedirs(os.path.dirname(os.path.join(classes, item)), exist_ok=True)
                            open(os.path.join(classes, item), 'wb').write(data)
                        # Kotlin finds an AAR's top-level functions through its .kotlin_module.
                        elif not item.endswith('/') and (not item.startswith('META-INF/') or item.endswith('.kotlin_module')):
                            jar.extract(item, classes)
