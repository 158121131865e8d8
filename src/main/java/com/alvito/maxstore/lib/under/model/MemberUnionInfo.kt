/*
 * Has no properties, and as a plain class, equality means the same instance.
 */
package com.alvito.maxstore.lib.under.model

class MemberUnionInfo
