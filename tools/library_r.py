# Writes the R class of each AAR library from its R.txt, with the ids of the resource table that
# aapt built (aapt's own --extra-packages stops on a framework attr that the API 29 table lacks).
# Names that the table lacks (ConstraintLayout's, whose resources aapt v1 can't compile) keep
# R.txt's 0, which names no resource, so views read their defaults.
import os
import re
import subprocess
import sys

apk, out = sys.argv[1:3]
table = {}
dump = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True, check=True).stdout
for value, rtype, name in re.findall(r'spec resource 0x(\w+) [\w.]+:(\w+)/(\S+):', dump):
    table[rtype, name.replace('.', '_')] = int(value, 16)

for aar in sys.argv[3:]:
    package = re.search(r'package="([\w.]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read()).group(1)
    types = {}
    arrays = {}
    for line in open(os.path.join(aar, 'R.txt')):
        kind, rtype, name, value = line.split(' ', 3)
        fields = types.setdefault(rtype, {})
        if kind == 'int[]':
            array = name
            arrays[array] = [(int(v, 16), None) for v in re.findall(r'0x\w+', value)]
        elif rtype == 'styleable':
            index = int(value)
            framework = arrays[array][index][0]
            arrays[array][index] = (framework or table.get(('attr', name[len(array) + 1:]), 0), name)
        else:
            fields[name] = '%d' % table.get((rtype, name), 0)
    # aapt sorts each styleable's attrs by id, and each index follows that order.
    for array, entries in arrays.items():
        entries.sort(key=lambda entry: entry[0])
        types['styleable'][array] = '{ %s }' % ', '.join('%d' % value for value, _ in entries)
        for index, (_, name) in enumerate(entries):
            types['styleable'][name] = '%d' % index
    path = os.path.join(out, *package.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as java:
        java.write('package %s;\n\npublic final class R {\n' % package)
        for rtype, fields in types.items():
            java.write('  public static final class %s {\n' % rtype)
            for name, value in fields.items():
                java.write('    public static %s %s = %s;\n' % ('int[]' if value[0] == '{' else 'int', name, value))
            java.write('  }\n')
        java.write('}\n')
