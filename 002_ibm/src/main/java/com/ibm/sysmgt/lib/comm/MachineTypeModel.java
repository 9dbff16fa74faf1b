/*
 * Holds a fixed machine type and model pair, set once by one of two constructors and read back
 * through getters. Two instances match under equals(MachineTypeModel) when both strings are equal
 * by value. The class also publishes a table of machine type string constants, plus the
 * MODEL_UNKNOWN constant that the type-only constructor uses for the model.
 */
package com.ibm.sysmgt.lib.comm;

import java.io.Serializable;

/**
 * Holds machine type and model in cannonical form
 */
public class MachineTypeModel implements Serializable {


   /**
    * Both fields are final, so a pair never changes after construction; both are also written when
    * an instance is serialized.
    */
   private final String type;
   private final String model;


   /**
    * Construct with type and unknown model
    */
   public MachineTypeModel( String _type ) {
      type = _type;
      // The type-only constructor uses the shared MODEL_UNKNOWN constant as the model. Static
      // fields are initialised before any instance is built, so the constant is already set here.
      model = MODEL_UNKNOWN;
   }

   /**
    * Construct with type and model
    */
   public MachineTypeModel( String _type, String _model ) {
      type = _type;
      model = _model;
   }

   /**
    * @return true if type and model match this MachineTypeModel
    */
   public boolean equals( MachineTypeModel other ) {
      if ( null == other ) return false;
      // Both strings must match by String.equals. For example, two instances built with the
      // type-only constructor and type "8654" both hold MODEL_UNKNOWN, so they match.
      if ( model.equals(other.getModel()) && type.equals(other.getType()) ) {
         return true;
      }
      return false;
   }


   /** @return model */
   public String getModel() {
      return model;
   }

   /** @return type */
   public String getType() {
      return type;
   }


   /* UNREFINED MACHINE TYPE/MODEL DEFINITIONS */
   public static final String XS_8654 = new String("8654");
   /**
    * Each constant is built with new String, so it is a separate object from an equal literal.
    * Compare with equals, not ==.
    */
   public static final String XS_8658 = new String("8658");
   public static final String XS_8656 = new String("8656");
   public static final String XS_8664 = new String("8664");
   public static final String XS_8675 = new String("8675");
   public static final String XS_8682 = new String("8682");
   public static final String XS_8674 = new String("8674");
   public static final String XS_6851 = new String("6851");
   public static final String XS_8665 = new String("8665");
   public static final String XS_8666 = new String("8666");
   public static final String XS_8646 = new String("8646");
   public static final String XS_8686 = new String("8686");
   public static final String XS_8645 = new String("8645");
   public static final String XS_8668 = new String("8668");
   public static final String XS_8669 = new String("8669");
   public static final String XS_8687 = new String("8687");
   public static final String XS_8667 = new String("8667");
   public static final String XS_8681 = new String("8681");
   public static final String XS_8680 = new String("8680");
   public static final String XS_8660 = new String("8660");
   public static final String XS_8684 = new String("8684");
   public static final String XS_8671 = new String("8671");
   public static final String XS_8685 = new String("8685");
   public static final String XS_8670 = new String("8670");
   public static final String XS_8673 = new String("8673");
   public static final String XS_8676 = new String("8676");
   public static final String XS_8480 = new String("8480");
   public static final String XS_8677 = new String("8677");
   public static final String XS_8678 = new String("8678");
   public static final String XS_8647 = new String("8647");
   public static final String XS_8870 = new String("8870");
   public static final String XS_8832 = new String("8832");
   public static final String XS_8649 = new String("8649");
   public static final String XS_8861 = new String("8861");
   public static final String XS_8688 = new String("8688");
   public static final String XS_8855 = new String("8855");
   public static final String XS_8839 = new String("8839");
   public static final String XS_8842 = new String("8842");
   public static final String XS_8872 = new String("8872");
   public static final String XS_8874 = new String("8874");
   public static final String MODEL_UNKNOWN = new String();


}
