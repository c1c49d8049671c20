package app.ui;

/**
 * This is a standard enumerated type.
 */
enum ParserState{

	/**
	 * The enum constant representing the "wait ID" element.
	 */
	WAIT_ID,

	/**
	 * The enum constant representing the "id read" element.
	 */
	ID_READ,

	/**
	 * The enum constant representing the "wait local" element.
	 */
	WAIT_LOCAL,

	/**
	 * The enum constant representing the "local read" element.
	 */
	LOCAL_READ,

	/**
	 * The enum constant representing the "error" element.
	 */
	ERROR;

	/**
	 * Returns an array containing the constants of this enum type, in
	 * the order they are declared.  This method may be used to iterate
	 * over the constants as follows:
	 *
	 * <pre>{@code
	 * for (ParserState c : ParserState.copyValues())
	 *     System.out.println(c);
	 * }</pre>
	 * @return an array containing the constants of this enum type, in the
	 * order they are declared
	 */
	public static ParserState[] copyValues() {
		// values() already returns a new array and clone copies it again, so callers may change
		// the result without touching other callers.
		return ParserState.values().clone();
	}



	/**
	 * Returns the enum constant of this type with the specified name.
	 * The string must match <em>exactly</em> an identifier used to declare
	 * an enum constant in this type.  (Extraneous whitespace characters are
	 * not permitted.)
	 *
	 * @param name the name of the enum constant to be returned.
	 * @return the enum constant with the specified name
	 * @throws java.lang.IllegalArgumentException if this enum type has no constant with the specified name
	 * @throws NullPointerException if the argument is null
	 */
	public static ParserState fromName( String name ) {
		// Same lookup as valueOf(name): exact, case-sensitive match on the constant name.
		return Enum.valueOf( ParserState.class, name );
	}

	}
