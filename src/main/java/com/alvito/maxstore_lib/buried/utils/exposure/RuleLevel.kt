package com.alvito.maxstore_lib.buried.utils.exposure

/** 规则等级（L1/L2/L3） */
enum class RuleLevel { L1_STRICT, L2_STRUCTURAL, L3_INTERACTION }
