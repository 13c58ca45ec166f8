package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper for Property.
 * @see Property
 */
public class PropertyHelper
{
    //----------------------------------------------------------------------
    /// Whether the OpenORB Any implementation is available.
    private static final boolean HAS_OPENORB;
    static {
        boolean b = false;
        try {
            Class.forName("org.openorb.CORBA.Any");
            b = true;
        }
        catch (ClassNotFoundException e) {}
        HAS_OPENORB = b;
    }

    //----------------------------------------------------------------------
    // private type code
    //----------------------------------------------------------------------

    private static TypeCode _tc = null;

    /**
     * Prevents recursion.
     */
    private static boolean _working = false;

    //----------------------------------------------------------------------
    /**
     * Inserts a value object into an Any.
     *
     * @param any an Any
     * @param value a value
     */

    public static void insert(Any any, Property value)
    {
        any.insert_Streamable(new PropertyHolder(value));
    }

    //----------------------------------------------------------------------
    /**
     * Extracts a value object from an Any.
     *
     * @param any an Any
     * @return the value object in the Any
     */

    public static Property extract(Any any)
    {
        if (!any.type().equal(type()))
            throw new MARSHAL();

        if (HAS_OPENORB && any instanceof org.openorb.CORBA.Any) {

            org.openorb.CORBA.Any s_any = (org.openorb.CORBA.Any) any;

            // check Streamable

            try {
                Streamable s = s_any.extract_Streamable();
                if (s instanceof PropertyHolder)
                    return ((PropertyHolder) s).value;
            }
            catch (BAD_INV_ORDER ex) {
                // ignored
            }
            
            // Create a new Streamable

            PropertyHolder holder =
                new PropertyHolder(PropertyHelper.read(any.create_input_stream()));

            // Insert the new Streamable into the Any

            any.insert_Streamable(holder);

            return holder.value;
        }
        else {
            return PropertyHelper.read(any.create_input_stream());
        }

    }

    //----------------------------------------------------------------------
    /**
     * Returns the <code>TypeCode</code> value of an <code>Property</code> object.
     *
     * @return the <code>TypeCode</code> object
     */

    static Class typeCodeClass;

    public static TypeCode type()
    {
        if (_tc == null)
            synchronized (typeCodeClass == null ? ( typeCodeClass = loadClass("org.omg.CORBA.TypeCode") ) : typeCodeClass) {

                // check again within the synchronized block for a valid type
                if (_tc != null) {
                    return _tc;
                }

                if (_working) {
                    return ORB.init().create_recursive_tc(id());
                }

                _working = true;

                ORB orb = ORB.init();

                StructMember[] members = new StructMember[2];

                members[0] = new StructMember();
                members[0].name = "nam";
                members[0].type = NameHelper.type();
                members[1] = new StructMember();
                members[1].name = "val";
                members[1].type = ValueHelper.type();

                _tc = orb.create_struct_tc(id(), "Property", members);

                _working = false;
            }

        return _tc;
    }

    //----------------------------------------------------------------------
    /**
     * Returns the Interface Repository ID value of an <code>Property</code> object.
     *
     * @return the Interface Repository ID value
     */

    public static String id()
    {
        return "IDL:omg.org/FT/Property:1.0";
    }

    //----------------------------------------------------------------------
    /**
     * Read a value object from an <code>InputStream</code>.
     * The contract is that this method will not check 
     * if the read TypeCode is equivalent with the local value
     * if they are equivalent, the read method will succeed
     * if not, the results are undefined.
     *
     * @param stream the  <code>InputStream</code>
     * @return a value object
     */

    public static Property read(InputStream stream)
    {
        Property result = new Property();

        result.nam = NameHelper.read(stream);
        result.val = ValueHelper.read(stream);

        return result;
    }

    //----------------------------------------------------------------------
    /**
     * Write a value object into an <code>OutputStream</code>.
     *
     * @param stream the <code>OutputStream</code>
     * @param value the value object
     */

    public static void write(OutputStream stream, Property value)
    {
        NameHelper.write(stream, value.nam);
        ValueHelper.write(stream, value.val);
    }

    /**
     * Load class helper.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
