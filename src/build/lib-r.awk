# awk -v pkg=PKG -v out=FILE -f lib-r.awk APP_R.txt LIB_R.txt...
# Writes PKG.R holding the symbols of the library's R.txt, with the values of the app's R.txt.
FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
{
  k = $2 " " $3
  if (k in seen) next
  seen[k] = 1
  if (!(k in val)) { missing = missing " " $2 "/" $3; next }
  if (!($2 in body)) types[++nt] = $2
  body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n"
}
END {
  printf "package %s;\n\npublic final class R {\n", pkg > out
  for (i = 1; i <= nt; i++)
    printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]] > out
  print "}" > out
  if (missing != "") print "lib-r: " pkg ": not in the app's table, left out:" missing > "/dev/stderr"
}
