/*
 * Converts arrays of FactoryInfo to and from CORBA Any values and CDR streams under an alias type
 * code. insert wraps the array in a FactoriesValueHolder. extract checks the type code, then
 * either reuses a holder already stored in an OpenORB Any or decodes from the Any's stream. read
 * and write use a ulong element count followed by each element through FactoryInfoHelper.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class FactoriesValueHelper {
    /**
     * Set once at class load by probing for the OpenORB Any class, so extract only refers to that
     * type when it can be loaded.
     */
    private static final boolean HAS_OPENORB;
    static {
        boolean bTmp;
        try {
            Class.forName("org.openorb.CORBA.Any");
            bTmp = true;
        }
        catch (ClassNotFoundException ex) {
            bTmp = false;
        }
        HAS_OPENORB = bTmp;
    }

    /**
     * Built on the first call to type() and reused after that.
     */
    private static TypeCode _tc = null;
    public static void insert(org.omg.CORBA.Any a, org.omg.FT.FactoryInfo[] that) {
        a.insert_Streamable(new org.omg.FT.FactoriesValueHolder(that));
    }


    public static org.omg.FT.FactoryInfo[] extract(Any any)  {
        // An Any holding any other type code, including an empty one, is rejected with MARSHAL
        // before any decoding.
        if (!any.type().equal(type()))
            throw new MARSHAL();

        if (HAS_OPENORB) {
            if (any instanceof org.openorb.CORBA.Any) {
                // optimized case where a streamable is involved
                org.openorb.CORBA.Any openorb_any = (org.openorb.CORBA.Any)any;
                org.omg.CORBA.portable.Streamable streamable = null;
                
                try {
                    streamable = openorb_any.extract_Streamable();
                    if (streamable instanceof org.omg.FT.FactoriesValueHolder) {
                        return ((org.omg.FT.FactoriesValueHolder)streamable).value;
                    }
                } catch (BAD_INV_ORDER ex) {
                    // ignore, streamable wasn't inserted
                }
                // After decoding, the holder is stored back in the Any, so a later extract on the
                // same Any returns the array through the holder branch above.
                org.omg.FT.FactoriesValueHolder holder = new org.omg.FT.FactoriesValueHolder(read(any.create_input_stream()));
                any.insert_Streamable(holder);
                return holder.value;
            }
            else {
                // non-optimized case
                return read(any.create_input_stream());
            }
        }
        else {
            // non-optimized case
            return read(any.create_input_stream());
        }
    }

    public static TypeCode type() {
        if (_tc == null) {
            _tc = ORB.init().create_alias_tc(id(), "FactoriesValue", FactoryInfosHelper.type());
        }
        return _tc;
    }

    public static String id() {
        return "IDL:omg.org/FT/FactoriesValue:1.0";
    }

    public static org.omg.FT.FactoryInfo[] read(org.omg.CORBA.portable.InputStream _is) {
        // The count prefix sizes the array, so a count of 0 yields an empty array and reads
        // nothing more.
        org.omg.FT.FactoryInfo[] _result = new org.omg.FT.FactoryInfo[_is.read_ulong()];
        for (int i = 0; i < _result.length; i++) {
            _result[i] = FactoryInfoHelper.read(_is);
        };
        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _os, org.omg.FT.FactoryInfo[] _s) {
        // Writes the same count prefix that read expects.
        _os.write_ulong(_s.length);
        for (int i = 0; i < _s.length; i++) {
            FactoryInfoHelper.write(_os, _s[i]);
        };
    }

}// class FactoriesValueHelper
