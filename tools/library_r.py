# Writes the R class of an AAR library from its R.txt, because Debian's aapt can't compile the
# library's own resources. Its ids name no resource of this app, so views read their defaults.
import sys

r_txt, package, out = sys.argv[1:4]
types = {}
for line in open(r_txt):
    kind, rtype, name, value = line.split(' ', 3)
    types.setdefault(rtype, []).append('public static %s %s = %s;' % (kind, name, value.strip()))
with open(out, 'w') as java:
    java.write('package %s;\n\npublic final class R {\n' % package)
    for rtype, fields in types.items():
        java.write('  public static final class %s {\n    %s\n  }\n' % (rtype, '\n    '.join(fields)))
    java.write('}\n')
