package unnamed;

public interface Factory {

    /**
     * Builds one FactoryResult from the given input.
     */
    FactoryResult create(FactoryInput input);

}
