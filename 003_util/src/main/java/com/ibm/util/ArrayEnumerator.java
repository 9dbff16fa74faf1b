/*
 * Walks an array and hands out its elements one at a time through the Enumeration interface,
 * boxing primitive values into their wrapper objects. The type field fixes, at construction, which
 * array field nextElement reads and how it boxes each value. For object arrays, begin says how
 * many further levels of nested arrays to expand: while it is above zero, each array element comes
 * back as a new ArrayEnumerator over that sub-array with begin lowered by one. With begin at zero,
 * elements are returned exactly as stored.
 */
package com.ibm.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class ArrayEnumerator implements Enumeration
{
	private static final int TYPE_OBJECT = 0;
	private static final int TYPE_BOOLEAN = 1;
	private static final int TYPE_BYTE = 2;
	private static final int TYPE_SHORT = 3;
	private static final int TYPE_INTEGER = 4;
	private static final int TYPE_LONG = 5;
	private static final int TYPE_CHARACTER = 6;
	private static final int TYPE_FLOAT = 7;
	private static final int TYPE_DOUBLE = 8;

	/**
	 * Only TYPE_OBJECT reads typeArrayObject; every other type casts objArray to the matching
	 * primitive array.
	 */
	private int type;
	private Object objArray;
	private Object[] typeArrayObject;
	/**
	 * index is the next position to read, and size is the exclusive end bound compared against it,
	 * not a count.
	 */
	private int index;
	private int size;
	/**
	 * Number of nesting levels still to expand; only the TYPE_OBJECT branch looks at it.
	 */
	private int begin;

	public boolean hasMoreElements()
	{
		return index < size;
	}

	public Object nextElement()
	{
		if ( !hasMoreElements() )
			throw new NoSuchElementException();

		// if the object is not scalar and the array needs
		// to be expanded then recursively call this
		// class with an enumerator on the element
		switch ( type )
		{
			case TYPE_OBJECT:
			{
				// Nested arrays become child enumerators only while levels remain.
				if ( begin > 0 )
				{
					Object obj = typeArrayObject[index++];
					int t;
					int s;
					// The chain picks the element type and length for a primitive sub-array; null
					// elements match no instanceof and are returned unchanged.
					if ( obj instanceof int[] )
					{
						t = TYPE_INTEGER;
						s = ( (int[])obj ).length;
					}
					else if ( obj instanceof byte[] )
					{
						t = TYPE_BYTE;
						s = ( (byte[])obj ).length;
					}
					else if ( obj instanceof long[] )
					{
						t = TYPE_LONG;
						s = ( (long[])obj ).length;
					}
					else if ( obj instanceof boolean[] )
					{
						t = TYPE_BOOLEAN;
						s = ( (boolean[])obj ).length;
					}
					else if ( obj instanceof short[] )
					{
						t = TYPE_SHORT;
						s = ( (short[])obj ).length;
					}
					else if ( obj instanceof char[] )
					{
						t = TYPE_CHARACTER;
						s = ( (char[])obj ).length;
					}
					else if ( obj instanceof float[] )
					{
						t = TYPE_FLOAT;
						s = ( (float[])obj ).length;
					}
					else if ( obj instanceof double[] )
					{
						t = TYPE_DOUBLE;
						s = ( (double[])obj ).length;
					}
					else if ( obj instanceof Object[] )
						return new ArrayEnumerator( (Object[])obj, begin - 1 ); // sets typeArrayObject
					else
						return obj;
					// The child starts at 0 and ends at the sub-array's full length, so it
					// enumerates the whole sub-array.
					return new ArrayEnumerator( t, obj, 0, s, begin - 1 );
				}
				// With begin at 0, a nested array element is returned as the array object itself.
				return typeArrayObject[index++]; // it is a type array object
			}

			case TYPE_BOOLEAN:
			{
				// Primitive branches ignore begin, because primitive arrays have no deeper levels.
				return new Boolean( ( (boolean[])objArray )[index++] );
			}

			case TYPE_BYTE:
			{
				return new Byte( ( (byte[])objArray )[index++] );
			}

			case TYPE_SHORT:
			{
				return new Short( ( (short[])objArray )[index++] );
			}

			case TYPE_INTEGER:
			{
				return new Integer( ( (int[])objArray )[index++] );
			}

			case TYPE_LONG:
			{
				return new Long( ( (long[])objArray )[index++] );
			}

			case TYPE_CHARACTER:
			{
				return new Character( ( (char[])objArray )[index++] );
			}

			case TYPE_FLOAT:
			{
				return new Float( ( (float[])objArray )[index++] );
			}

			case TYPE_DOUBLE:
			{
				return new Double( ( (double[])objArray )[index++] );
			}
		}
		// Reachable only if type holds a value outside the nine constants.
		throw new Error( "Internal error" );
	}

	/**
	 * begin comes last here but second in the public ranged constructors; keep that in mind when
	 * changing calls.
	 */
	private ArrayEnumerator( int type, Object objArray, int index, int size, int begin )
	{
		this.type = type;
		this.begin = begin;
		this.index = index;
		this.size = size;
		this.objArray = objArray;
	}

	public ArrayEnumerator( byte[] obj, int begin )
	{
		this( TYPE_BYTE, obj, 0, obj.length, begin );
	}

	public ArrayEnumerator( short[] obj, int begin )
	{
		this( TYPE_SHORT, obj, 0, obj.length, begin );
	}

	public ArrayEnumerator( int[] obj, int begin )
	{
		this( TYPE_INTEGER, obj, 0, obj.length, begin );
	}

	public ArrayEnumerator( long[] obj, int begin )
	{
		this( TYPE_LONG, obj, 0, obj.length, begin );
	}

	public ArrayEnumerator( char[] obj, int begin )
	{
		this( TYPE_CHARACTER, obj, 0, obj.length, begin );
	}

	public ArrayEnumerator( boolean[] obj, int begin )
	{
		this( TYPE_BOOLEAN, obj, 0, obj.length, begin );
	}

	public ArrayEnumerator( float[] obj, int begin )
	{
		this( TYPE_FLOAT, obj, 0, obj.length, begin );
	}

	public ArrayEnumerator( double[] obj, int begin )
	{
		this( TYPE_DOUBLE, obj, 0, obj.length, begin );
	}

	public ArrayEnumerator( Object[] typeArrayObject, int begin )
	{
		this( TYPE_OBJECT, null, 0, typeArrayObject.length, begin );
		// Set after this(...) because the private constructor has no parameter for the object
		// array.
		this.typeArrayObject = typeArrayObject;
	}

	/**
	 * The range runs from index up to, but not including, size: index 2 and size 5 yields elements
	 * 2, 3 and 4. A size past the array's length fails only when nextElement reaches it.
	 */
	public ArrayEnumerator( byte[] obj, int begin, int index, int size )
	{
		this( TYPE_BYTE, obj, index, size, begin );
	}

	public ArrayEnumerator( short[] obj, int begin, int index, int size )
	{
		this( TYPE_SHORT, obj, index, size, begin );
	}

	public ArrayEnumerator( int[] obj, int begin, int index, int size )
	{
		this( TYPE_INTEGER, obj, index, size, begin );
	}

	public ArrayEnumerator( long[] obj, int begin, int index, int size )
	{
		this( TYPE_LONG, obj, index, size, begin );
	}

	public ArrayEnumerator( char[] obj, int begin, int index, int size )
	{
		this( TYPE_CHARACTER, obj, index, size, begin );
	}

	public ArrayEnumerator( boolean[] obj, int begin, int index, int size )
	{
		this( TYPE_BOOLEAN, obj, index, size, begin );
	}

	public ArrayEnumerator( float[] obj, int begin, int index, int size )
	{
		this( TYPE_FLOAT, obj, index, size, begin );
	}

	public ArrayEnumerator( double[] obj, int begin, int index, int size )
	{
		this( TYPE_DOUBLE, obj, index, size, begin );
	}

	public ArrayEnumerator( Object[] typeArrayObject, int begin, int index, int size )
	{
		this( TYPE_OBJECT, null, index, size, begin );
		this.typeArrayObject = typeArrayObject;
	}
}
