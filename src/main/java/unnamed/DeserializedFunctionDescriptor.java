/*
 * Describes a class constructor whose data comes from a deserialized ConstructorProto, together
 * with the name resolver, type table, version requirement table and container source needed to
 * read it. The accessors return these stored values as given. Both copy hooks go through copyWith,
 * which carries them into the new instance unchanged. The inline, suspend, external and tailrec
 * flags are fixed rather than read from the proto.
 */
package unnamed;

public final class DeserializedFunctionDescriptor extends ConstructorDescriptorBase implements DeserializedMember{

    public final ConstructorProto proto;
    public final NameResolver nameResolver;
    public final TypeTable typeTable;
    public final VersionRequirementTable versionRequirementTable;
    public final ContainerSource containerSource;
    public DeserializedFunctionDescriptor(ClassDescriptor containingDeclaration, ConstructorDescriptor original, Annotations annotations,
                                          boolean primary, CallableMember.Kind kind, ConstructorProto proto, NameResolver nameResolver,
                                          TypeTable typeTable, VersionRequirementTable versionRequirementTable,
                                          ContainerSource containerSource, SourceElement source){
        // The super call must come first, so a null source is replaced with
        // SourceElement.NO_SOURCE inline and the superclass never receives null.
        super(containingDeclaration, original, annotations, primary, kind, source == null ? SourceElement.NO_SOURCE : source);
        // These checks run only after the superclass constructor. original and containerSource are
        // not checked here.
        Preconditions2.checkParameterNotNull(containingDeclaration, "containingDeclaration");
        Preconditions2.checkParameterNotNull(annotations, "annotations");
        Preconditions2.checkParameterNotNull(kind, "kind");
        Preconditions2.checkParameterNotNull(proto, "proto");
        Preconditions2.checkParameterNotNull(nameResolver, "nameResolver");
        Preconditions2.checkParameterNotNull(typeTable, "typeTable");
        Preconditions2.checkParameterNotNull(versionRequirementTable, "versionRequirementTable");
        this.proto = proto;
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.versionRequirementTable = versionRequirementTable;
        this.containerSource = containerSource;
    }

    /**
     * The new descriptor shares this one's proto, resolver, tables, container source and primary
     * flag, and takes only owner, original, kind, annotations and source from the arguments.
     * newOwner must be a ClassDescriptor, and a non-null original must be a ConstructorDescriptor,
     * or the casts throw ClassCastException.
     */
    public final DeserializedFunctionDescriptor copyWith(DeclarationDescriptor newOwner, FunctionDescriptor original, CallableMember.Kind kind,
                                                         Annotations annotations, SourceElement source){
        Preconditions2.checkParameterNotNull(newOwner, "newOwner");
        Preconditions2.checkParameterNotNull(kind, "kind");
        Preconditions2.checkParameterNotNull(annotations, "annotations");
        DeserializedFunctionDescriptor descriptor = new DeserializedFunctionDescriptor((ClassDescriptor)newOwner,
                (ConstructorDescriptor)original, annotations, this.primary, kind, this.proto, this.nameResolver, this.typeTable,
                this.versionRequirementTable, this.containerSource, source);
        // carriedState is not a constructor parameter, so it is copied by hand here. Without this
        // line every copy would lose it.
        descriptor.carriedState = this.carriedState;
        return descriptor;
    }

    @Override
    public final ProtoMessage getProto(){
        return this.proto;
    }

    @Override
    public final TypeTable getTypeTable(){
        return this.typeTable;
    }

    @Override
    public final NameResolver getNameResolver(){
        return this.nameResolver;
    }

    @Override
    public final ContainerSource getContainerSource(){
        return this.containerSource;
    }

    /**
     * These four answers are constant and never consult the proto.
     */
    @Override
    public final boolean isInline(){
        return false;
    }

    @Override
    public final boolean isSuspend(){
        return false;
    }

    @Override
    public final boolean isExternal(){
        return false;
    }

    @Override
    public final boolean isTailrec(){
        return false;
    }

    /**
     * Both copy hooks delegate to copyWith and ignore the name argument, so a copy made through
     * either one keeps no passed-in name.
     */
    @Override
    public final FunctionDescriptorBase newCopyBuilder(DeclarationDescriptor newOwner, FunctionDescriptor original, CallableMember.Kind kind,
                                                       Name name, Annotations annotations, SourceElement source){
        return this.copyWith(newOwner, original, kind, annotations, source);
    }

    @Override
    public final ConstructorDescriptorBase copyInternal(DeclarationDescriptor newOwner, FunctionDescriptor original, CallableMember.Kind kind,
                                                        Name name, Annotations annotations, SourceElement source){
        return this.copyWith(newOwner, original, kind, annotations, source);
    }
}
