package com.ibm.util.getopt;

/**
 Class extending NumberData with a double as underlying value.
 */
public
class RealData extends NumberData {

  protected double value;

  protected double value1;
  protected double value2;
  protected double value3;

  protected double[] doubleArray;

  public void reset() {
    super.reset();
    value1 = value;
  }

  /**
   Returns the double value which represents
   the item's value.
   */
  public double getReal() {
    return value1;
  }

  /**
   Computes the double equivalent in <em>value1</em>
   of a string, using Double.valueOf.
   Then applies the scale factor of the unit and checks
   that the value lies within the limits.
   */
  protected void format(String s, int r, int exp, int index)
      throws GetOptException {
    value1 = Double.valueOf(s).doubleValue() * r;

    if (index >= 0 && doubleArray != null)
      value1 *= doubleArray[index];
    if (value1 < value2 || value1 > value3)
      throw new GetOptException(GetOpt.option.format("", getMnemo(),
          GetOpt.option.format(value2 == value3 ? ""
              : value3 == Double.POSITIVE_INFINITY ? ""
              : "",
              strValue1, new Double(value2), new Double(value3))));
  }

  /**
   @param n  name
   @param d  description
   @param v  default value
   @param a  minimum value
   @param b  maximum value
   @param unitsArray  unit names
   @param factorArray scale factors of the units
   */
  public
  RealData(String n, String d, double v, double a, double b,
           String[] unitsArray, double[] factorArray) {
    super(n, d, Double.toString(v), true, unitsArray);
    value = v;
    value1 = v;
    value2 = a;
    value3 = b;
    doubleArray = factorArray;
  }
}
