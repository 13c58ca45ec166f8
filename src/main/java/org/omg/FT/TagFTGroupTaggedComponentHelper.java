/*
 * Converts TagFTGroupTaggedComponent structs between Java objects, CORBA streams and Any values,
 * and describes them with a five-member struct TypeCode. insert labels the Any with type() before
 * writing, and extract demands an equal TypeCode before reading, else MARSHAL. read and write walk
 * the five fields in the TypeCode's member order and pass the typed ones to their own helpers.
 * Changing the order in only one place would make every later field decode from the wrong bytes.
 */
package org.omg.FT;

/**
 * Helper class for : TagFTGroupTaggedComponent
 */
public class TagFTGroupTaggedComponentHelper
{
    public static void insert (org.omg.CORBA.Any a, TagFTGroupTaggedComponent that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static TagFTGroupTaggedComponent extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.MARSHAL();
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean _working = false;
    /**
     * Builds the TypeCode once under the TypeCode class lock and caches it. A reentrant call on
     * the building thread while _working is true is answered with a recursive TypeCode for id().
     */
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_tc == null) {
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (_tc != null) {
                    return _tc;
                }
                if (_working) {
                    return org.omg.CORBA.ORB.init().create_recursive_tc(id());
                }
                _working = true;
                org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
                _members[0] = new org.omg.CORBA.StructMember();
                _members[0].name = "version";
                _members[0].type = org.omg.GIOP.VersionHelper.type();
                _members[1] = new org.omg.CORBA.StructMember();
                _members[1].name = "ft_domain_id";
                // ft_domain_id is a plain tk_string member, matching read_string and write_string;
                // the other members use TypeCodes supplied by their helpers.
                _members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                _members[2] = new org.omg.CORBA.StructMember();
                _members[2].name = "object_group_id";
                _members[2].type = ObjectGroupIdHelper.type();
                _members[3] = new org.omg.CORBA.StructMember();
                _members[3].name = "object_group_ref_version";
                _members[3].type = ObjectGroupRefVersionHelper.type();
                _members[4] = new org.omg.CORBA.StructMember();
                _members[4].name = "repl_style";
                _members[4].type = ReplicationStyleValueHelper.type();
                _tc = orb.create_struct_tc(id(), "TagFTGroupTaggedComponent", _members);
                _working = false;
            }
        }
        return _tc;
    }

    public static String id ()
    {
        return "IDL:omg.org/FT/TagFTGroupTaggedComponent:1.0";
    }

    public static TagFTGroupTaggedComponent read (org.omg.CORBA.portable.InputStream istream)
    {
        TagFTGroupTaggedComponent value = new TagFTGroupTaggedComponent();
        // Fields are decoded in TypeCode member order into a struct created with null and zero
        // defaults.
        value.version = org.omg.GIOP.VersionHelper.read(istream);
        // ft_domain_id is read as an unbounded string.
        value.ft_domain_id = istream.read_string();
        value.object_group_id = ObjectGroupIdHelper.read(istream);
        value.object_group_ref_version = ObjectGroupRefVersionHelper.read(istream);
        value.repl_style = ReplicationStyleValueHelper.read(istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, TagFTGroupTaggedComponent value)
    {
        org.omg.GIOP.VersionHelper.write(ostream, value.version);
        ostream.write_string(value.ft_domain_id);
        ObjectGroupIdHelper.write(ostream, value.object_group_id);
        ObjectGroupRefVersionHelper.write(ostream, value.object_group_ref_version);
        ReplicationStyleValueHelper.write(ostream, value.repl_style);
    }

}
