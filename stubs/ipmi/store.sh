#!/bin/sh
# BMC stand-in: the state store behind ipmi_sim's chassis_control and lan_config_program (lan.conf):
#   sh store.sh FILE get NAME...         prints NAME:VALUE for each name, from FILE
#   sh store.sh FILE set NAME VALUE...   stores each pair in FILE
#   sh store.sh FILE check NAME VALUE... accepts every value
f=$1
op=$2
shift 2
case $op in
get)
  for n in "$@"; do
    grep "^$n:" "$f" || { echo "no value for $n"; exit 1; }
  done ;;
set)
  while [ $# -ge 2 ]; do
    grep -v "^$1:" "$f" > "$f.new"
    echo "$1:$2" >> "$f.new"
    mv "$f.new" "$f"
    shift 2
  done ;;
esac
exit 0
