#!/usr/bin/env python3
"""Brings excluded-sources.txt to the files that don't compile: builds with the list, adds each file
that has an error, again, until the rest compiles. With --retry it first takes every listed file
that has no error of its own in build-tools/gaps.sh's output (given as the next argument) off the
list, so files that now compile leave it. Usage: [BUILD_SUFFIX=-NAME] shrink_excluded.py [--retry GAPS_FILE]"""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
LIST = 'excluded-sources.txt'
SUFFIX = os.environ.get('BUILD_SUFFIX', '')
BUILD_SRC = os.path.abspath(f'app/target{SUFFIX}/build-src') + '/'

def read_list():
    return {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')} if os.path.exists(LIST) else set()

def write_list(paths):
    with open(LIST, 'w') as out:
        out.writelines(p + '\n' for p in sorted(paths))

def declaring_file(class_name):
    base = class_name.split('<')[0].replace('.', '/')
    for ext in ('.java', '.kt'):
        for root in ('src/main/java/', 'stubs/', 'src/test/java/'):
            if os.path.exists(root + base + ext):
                return root + base + ext
    return None

listed = read_list()
if '--retry' in sys.argv:
    gaps = open(sys.argv[sys.argv.index('--retry') + 1]).read()
    listed = {p for p in listed if p in gaps}
    write_list(listed)
while True:
    run = subprocess.run(['mvn', '-q', 'test-compile', '-Djava.failOnError=false', f'-Dbuild.suffix={SUFFIX}'], capture_output=True, text=True)
    out = re.sub(r'\x1b\[[0-9;]*m', '', run.stdout + run.stderr)
    bad = set()
    for path in re.findall(r'(/\S+?\.(?:java|kt))', out):
        if path.startswith(BUILD_SRC):
            bad.add(path[len(BUILD_SRC):])
    for name in re.findall(r'^\s+class (\S+), unresolved supertypes', out, re.M):
        if declaring_file(name):
            bad.add(declaring_file(name))
    bad -= listed
    # Tests compile against the main classes: their errors count once the main sources compile.
    if any(not p.startswith('src/test/') for p in bad):
        bad = {p for p in bad if not p.startswith('src/test/')}
    if not bad:
        if 'ERROR' in out and 'BUILD' not in out:
            print(out[-3000:])
        break
    listed |= bad
    write_list(listed)
    print(f'listed {len(bad)} more, {len(listed)} in all', flush=True)
